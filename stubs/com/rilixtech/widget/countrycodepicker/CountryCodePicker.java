package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the CountryCodePicker library (not served by any registry here): a TextView showing
 * the selected country's dialling code; a tap opens a list of a few countries to pick from.
 * isValid() checks the digits of the registered phone number field against the selected country.
 * Pakistan (+92) is selected at first.
 */
public class CountryCodePicker extends TextView {

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    private static final Country[] COUNTRIES = {
            new Country("Pakistan", "92", 10, 10),
            new Country("Afghanistan", "93", 9, 9),
            new Country("Australia", "61", 9, 9),
            new Country("Bangladesh", "880", 10, 10),
            new Country("Canada", "1", 10, 10),
            new Country("China", "86", 10, 11),
            new Country("Germany", "49", 7, 11),
            new Country("India", "91", 10, 10),
            new Country("Iran", "98", 10, 10),
            new Country("Qatar", "974", 8, 8),
            new Country("Saudi Arabia", "966", 9, 9),
            new Country("Turkey", "90", 10, 10),
            new Country("United Arab Emirates", "971", 8, 9),
            new Country("United Kingdom", "44", 9, 10),
            new Country("United States", "1", 10, 10),
    };

    private Country selected = COUNTRIES[0];
    private TextView phoneNumberView;
    private OnCountryChangeListener listener;

    public CountryCodePicker(Context context) {
        super(context);
        init();
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountryCodePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        showSelected();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker();
            }
        });
    }

    private void showSelected() {
        setText("+" + selected.phoneCode);
    }

    private void showPicker() {
        String[] labels = new String[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) {
            labels[i] = COUNTRIES[i].name + " (+" + COUNTRIES[i].phoneCode + ")";
        }
        new AlertDialog.Builder(getContext())
                .setTitle("Select country")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected = COUNTRIES[which];
                        showSelected();
                        if (listener != null) {
                            listener.onCountrySelected(selected);
                        }
                    }
                })
                .show();
    }

    public void registerPhoneNumberTextView(TextView textView) {
        phoneNumberView = textView;
    }

    /** The dialling code without "+", e.g. "92". */
    public String getSelectedCountryCode() {
        return selected.phoneCode;
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Whether the registered field holds a number of the right length for the selected country,
     * after dropping spaces and dashes, a leading "+code" or "00code", and a leading trunk 0.
     */
    public boolean isValid() {
        if (phoneNumberView == null) {
            return false;
        }
        String text = phoneNumberView.getText().toString().replaceAll("[\\s\\-()]", "");
        if (text.startsWith("+" + selected.phoneCode)) {
            text = text.substring(selected.phoneCode.length() + 1);
        } else if (text.startsWith("00" + selected.phoneCode)) {
            text = text.substring(selected.phoneCode.length() + 2);
        } else if (text.startsWith("0")) {
            text = text.substring(1);
        }
        if (!text.matches("[0-9]+")) {
            return false;
        }
        return text.length() >= selected.minDigits && text.length() <= selected.maxDigits;
    }
}
