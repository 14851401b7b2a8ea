/*
 * Drives the profile screen end to end with Robolectric against the inherited backend. Each test
 * signs in and opens the screen from the home screen through openProfile, acts on its views, and
 * then checks both the widgets and the backend's users and providers rows. The first test saves
 * edited fields and reads them back after signing out and in again. The second passes a written
 * file through the cropper, checks the uploaded bytes, and adds a second email using the code the
 * backend stored. The third covers refusals, reading PrefsManager values beside backend rows so
 * both the request and the local copy are checked.
 */
package com.vallavik.whereworkssecurity.Activities.General;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

import standin.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// native graphics: the photo screens decode the picked image file (legacy graphics can't)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProfileTest extends AccountTest {

    @Test
    public void theProfileShowsTheStoredOneAndSavesANewProfileKeptAcrossASignIn() {
        EditProfileActivity profile = openProfile();
        assertEquals(EMAIL, ((TextView) profile.findViewById(R.id.emailAddressProfile)).getText().toString());
        assertEquals("Field Agent", ((EditText) profile.findViewById(R.id.fullnameProfile)).getText().toString());

        type(profile, R.id.fullnameProfile, "Field Agent Khan");
        type(profile, R.id.dobProfile, "1990-05-04");
        type(profile, R.id.mobileNumberET, "3001234567");
        ((RadioButton) profile.findViewById(R.id.female)).setChecked(true);
        Spinner timeZone = profile.findViewById(R.id.searchtimeZone);
        // The spinner is searched only once it holds more than one entry, because the zones are
        // not there when the screen first appears and a search before then would find no match.
        waitUntil(() -> timeZone.getCount() > 1);
        // Every entry containing the text is selected in turn, so if several matched, the last one
        // would stay selected; the assertions below expect the Asia/Dubai (+04:00) entry.
        for (int i = 0; i < timeZone.getCount(); i++) {
            if (timeZone.getItemAtPosition(i).toString().contains("Dubai")) {
                timeZone.setSelection(i);
            }
        }
        View save = profile.findViewById(R.id.saveBtnProfile);
        // The save button is clicked only once it is visible, since the screen does not show it at
        // once.
        waitUntil(() -> save.getVisibility() == View.VISIBLE);
        save.performClick();
        // A successful save is seen as the screen starting another activity, which must be the
        // home screen.
        waitWithDelays(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(profile).getComponent().getClassName());
        // The name and zone are read from the backend row for sub_id 1, and the zone also from
        // profile_timezone, so both the sent values and the locally kept one are covered.
        JsonObject user = backend.find("users", "sub_id", "1");
        assertEquals("Field Agent Khan", user.get("sub_fullname").getAsString());
        assertEquals("Asia/Dubai (+04:00)", user.get("sub_timezone").getAsString());
        assertEquals("Asia/Dubai (+04:00)", PrefsManager.read("profile_timezone", ""));

        // signed out and in again, the profile shows what was saved
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.logoutBtn).performClick();
        // After the sign-out above, openProfile signs in again and builds a new screen, so these
        // values come from the saved profile rather than from the first screen's widgets.
        EditProfileActivity again = openProfile();
        assertEquals("Field Agent Khan", ((EditText) again.findViewById(R.id.fullnameProfile)).getText().toString());
        assertEquals("1990-05-04", ((EditText) again.findViewById(R.id.dobProfile)).getText().toString());
        assertEquals("3001234567", ((EditText) again.findViewById(R.id.mobileNumberET)).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.female)).isChecked());
        Spinner zoneAgain = again.findViewById(R.id.searchtimeZone);
        waitUntil(() -> zoneAgain.getCount() > 1);
        assertEquals("Asia/Dubai (+04:00)", zoneAgain.getSelectedItem().toString());
    }

    @Test
    public void aNewPhotoUploadsAndASecondEmailIsAddedAndVerified() throws Exception {
        EditProfileActivity profile = openProfile();
        // Writes fixed image bytes, decoded from the Base64 text, into the cache directory so the
        // cropper has a real file to read; native graphics mode lets it decode them.
        File photo = new File(app().getCacheDir(), "me.png");
        Files.write(photo.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMQTT0AAAHNATvfECYpAAAAAElFTkSuQmCC"));
        // Tapping the photo starts the cropper; its Intent is kept in toCrop so the result can
        // later be delivered back against the same request.
        profile.findViewById(R.id.imageProfile).performClick();
        Intent toCrop = started(profile);
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().get();
        // Answers the cropper's own pick request with the file's Uri, as if the user had chosen
        // that file.
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // Presses the button labelled Crop, found by walking the cropper's view tree with click.
        click(crop.getWindow().getDecorView(), "Crop");
        // Hands the cropper's result code and Intent to the profile screen, which then uploads the
        // image.
        shadowOf(profile).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The upload counts as done once profile_photo_path is non-empty; that URL must match the
        // backend row and serve exactly the bytes written above.
        waitUntil(() -> !PrefsManager.read("profile_photo_path", "").isEmpty());
        String url = PrefsManager.read("profile_photo_path", "");
        assertEquals(url, backend.find("users", "sub_id", "1").get("profile_photo_path").getAsString());
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), readAll(in));
        }

        // The add-email dialog is the latest AlertDialog; its fields are reached through the
        // dialog, not through the activity.
        profile.findViewById(R.id.addEmailBtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.SecondEmailTv)).setText("agent.home@example.com");
        dialog.findViewById(R.id.verifyBtn).performClick();
        // The verification part of the dialog shows only after the backend has accepted the
        // address and made its providers row, whose verification_code is then typed back.
        waitWithDelays(() -> dialog.findViewById(R.id.verifyProviderLayout).getVisibility() == View.VISIBLE);
        JsonObject provider = backend.find("providers", "sub_provider_ident", "agent.home@example.com");
        ((EditText) dialog.findViewById(R.id.verficationEt)).setText(provider.get("verification_code").getAsString());
        dialog.findViewById(R.id.saveBtn).performClick();
        // The dialog closing marks success; the provider row must then be verified and tied to
        // sub_id 1.
        waitWithDelays(() -> !dialog.isShowing());
        assertEquals("1", provider.get("verified").getAsString());
        assertEquals("1", provider.get("sub_id").getAsString());
    }

    @Test
    public void anEmptyOrUsedEmailAndAFailedSaveAreShown() {
        // An empty address sets an error on the field itself, while the account's own email goes
        // to the backend and comes back as an in-use message in a dialog.
        EditProfileActivity profile = openProfile();
        profile.findViewById(R.id.addEmailBtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText other = dialog.findViewById(R.id.SecondEmailTv);
        dialog.findViewById(R.id.verifyBtn).performClick();
        assertEquals("Other email is *mandatory!", other.getError().toString());
        other.setText(EMAIL);
        dialog.findViewById(R.id.verifyBtn).performClick();
        waitUntil(() -> lastDialogMessage().equals(EMAIL + " is already in use"));
        dialog.dismiss();

        // Makes the backend answer the profile update with status 0, so the screen must show the
        // reply's message, start nothing, and leave the stored Username as it was.
        backend.on("UPDATE_USER_PROFILE", (b, form, token) -> Backend.reply("0", "Profile could not be saved"));
        type(profile, R.id.fullnameProfile, "Someone Else");
        profile.findViewById(R.id.saveBtnProfile).performClick();
        waitUntil(() -> lastDialogMessage().equals("Profile could not be saved"));
        assertNull(shadowOf(profile).peekNextStartedActivity());
        assertEquals("Field Agent", PrefsManager.read("Username", ""));
    }

    /** Signs in and opens the profile from the home screen. */
    private EditProfileActivity openProfile() {
        signIn(EMAIL, PASSWORD);
        // Called before the home screen is built so that started(main) below refers to the start
        // the edit-profile button makes.
        forgetStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.editProfileBtn).performClick();
        return Robolectric.buildActivity(EditProfileActivity.class, started(main)).setup().get();
    }

    /**
     * Depth-first walk of the view tree that clicks every Button whose text equals the label
     * exactly; it does not stop at the first match, so each matching button is pressed.
     */
    private static void click(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Copies the stream into memory in 4096-byte chunks until read returns 0 or -1; closing the
     * stream is left to the caller's try block.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
