package com.vallavik.whereworkssecurity.Activities.RoutePlan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.Utils.Utilss;

/**
 * Takes or picks the photo for a survey answer through the image cropper and leaves the cropped
 * file's URI in the "surveyImage" preference, where the answer's submit reads it; then closes.
 * Cancelling leaves the preference as it was.
 */
public class RouteSurveyImageActivity extends AppCompatActivity {

    int surveyImage = 124;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent cropIntent = CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .getIntent(RouteSurveyImageActivity.this);
            startActivityForResult(cropIntent, surveyImage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == surveyImage) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                PrefsManager.write("surveyImage", result.getUri().toString());
                Utilss.showSuccessToast("Image attached");
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Utilss.showErrorToast(result.getError().getMessage());
            }
            finish();
        }
    }
}
