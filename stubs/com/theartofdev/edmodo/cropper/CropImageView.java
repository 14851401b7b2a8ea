package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the Android Image Cropper library's CropImageView (not served by any registry
 * here): only the Guidelines choice callers pass to CropImage's builder; ON makes the crop screen
 * draw rule-of-thirds lines over the image.
 */
public class CropImageView {

    public enum Guidelines {
        ON
    }
}
