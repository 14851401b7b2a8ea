/*
 * Checks that the sign-in screen's terms link opens a screen whose web view loads
 * Constant.Privacy, and that this address really serves a page with the terms heading.
 */
package com.vallavik.whereworkssecurity.Activities.General;

import android.webkit.WebView;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TermsofServiceTest extends AccountTest {

    @Test
    public void theSignInScreenOpensTheTermsLoadedFromThePrivacyAddress() throws Exception {
        // Points Privacy at the host HomeUrl uses, with "/privacy" in place of "/api", so the page
        // read at 141 comes from the same server as the other calls.
        Constant.Privacy = Constant.HomeUrl.replace("/api", "/privacy");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.termsTV).performClick();
        TermsofServiceActivity terms = Robolectric.buildActivity(TermsofServiceActivity.class, started(login)).setup().get();
        assertEquals("Terms of Services", ((TextView) terms.findViewById(R.id.toolbarTitle)).getText().toString());
        WebView webView = terms.findViewById(R.id.webview);
        assertEquals(Constant.Privacy, shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = new URL(Constant.Privacy).openStream()) {
            // The "\\A" delimiter matches only the start of input, so next() returns the whole
            // response as one string.
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("<h1>Terms of Service</h1>"));
        }
    }
}
