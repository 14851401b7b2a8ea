package com.rilixtech.widget.countrycodepicker;

/**
 * Stand-in for the CountryCodePicker library's Country (not served by any registry here): one
 * row of the picker's table: name, dialling code (without "+") and how many digits a national
 * number has there.
 */
public class Country {

    final String name;
    final String phoneCode;
    final int minDigits;
    final int maxDigits;

    Country(String name, String phoneCode, int minDigits, int maxDigits) {
        this.name = name;
        this.phoneCode = phoneCode;
        this.minDigits = minDigits;
        this.maxDigits = maxDigits;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
}
