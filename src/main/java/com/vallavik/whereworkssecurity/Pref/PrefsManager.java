/*
 * Wraps one SharedPreferences file, named after the app's package, in static methods, and holds
 * the key strings callers pass to it. init must run before any read, write or clear, because those
 * methods use mSharedPref without checking it and throw NullPointerException before it is set.
 * Strings, booleans and ints go through read and write overloads that differ only in value type,
 * and each write commits synchronously. All values share one file, so each key must always be used
 * with the same type.
 */
package com.vallavik.whereworkssecurity.Pref;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {

    /**
     * Each constant's literal is the stored key name, so changing a literal leaves data saved
     * under the old name unreachable.
     */
    public static final String FirebaseToken = "FirebaseToken";
    public static final String AppVersionFromServer = "AppVersionFromServer";
    /**
     * A key must be read with the type it was written with. For example, a key saved with
     * write(key, true) and read with read(key, "") makes SharedPreferences throw
     * ClassCastException.
     */
    public static final String ISLOGIN = "islogin";
    public static final String USEREMAIL = "UserEmail";
    public static final String USERID = "UserId";
    public static final String DistributorId = "DistributorId";
    public static final String USERNAME = "Username";
    public static final String USERA = "USERA";
    public static final String DealerId = "DealerId";
    public static final String USERTOKEN = "UserToken";
    public static final String USERTYPE = "UserType";
    public static final String TimmerOff = "TimmerOff";
    public static final String SystemPauseTime = "SystemPauseTime";
    public static final String ClockPauseTime = "ClockPauseTime";
    public static final String BreakPauseTime = "BreakPauseTime";
    public static final String IsClockIn = "IsClockIn";
    public static final String BreakStatus = "BreakStatus";
    public static final String BreakTime = "BreakTime";
    public static final String IsBreakSelected = "IsBreakSelected";
    public static final String CheckInStatus = "CheckInStatus";
    public static final String MeetingRunning = "MeetingRunning";
    public static final String UpdateFromBtn = "UpdateFromBtn";
    public static final String Hours = "Hours";
    public static final String Hours1 = "Hours1";
    public static final String Minutes1 = "Minutes1";
    public static final String Minutes = "Minutes";
    public static final String Seconds = "Seconds";
    public static final String Zeroo = "Zeroo";
    public static final String Zero = "Zero";
    public static final String Time = "Time";
    public static final String BreakTimmerRunning = "BreakTimmerRunning";
    public static final String CurrentTime = "CurrentTime";
    public static final String CurrentDate = "CurrentDate";
    public static final String Count = "Count";
    public static final String UsernameSignup = "UsernameSignup";
    public static final String UseremailSignup = "UseremailSignup";
    public static final String BreakHours = "BreakHours";
    public static final String BreakMinutes = "BreakMinutes";
    public static final String BreakSeconds = "BreakSeconds";
    public static final String ISSLIDER = "ISSLIDER";
    public static final String FirstTime = "FirstTime";
    public static final String Distance = "Distance";
    public static final String IsOrgSelect = "IsOrgSelect";
    public static final String Type = "Type";
    public static final String SHIFT_LAT_MAIN = "SHIFT_LAT_MAIN";
    public static final String SHIFT_LNG_MAIN = "SHIFT_LNG_MAIN";
    public static final String SHIFT_RADIUS_MAIN = "SHIFT_RADIUS_MAIN";

    public static final String En_Force_Location = "En_Force_Location";
    public static final String Parent_Team_ID = "Parent_Team_ID";
    public static final String Team_Name = "Team_Name";
    public static final String Second_Lng = "Second_Lng";
    public static final String Second_Lat = "Second_Lat";
    public static final String Shift_Radius = "Shift_Radius";

    public static final String Group_name = "Group_name";
    public static final String Location_previous = "Location_previous";
    public static final String Location_Deleted = "Location_Deleted";
    public static final String Timing_Deleted = "Timing_Deleted";
    public static final String agenda_previous = "agenda_previous";
    public static final String Doctor_previous = "Doctor_previous";


    public static final String Edit_Doctor_Contact_Detail_id = "Edit_Doctor_Contact_Detail_id";
    public static final String Edit_Doctor_id = "Edit_Doctor_id";
    public static final String Edit_Doctor_Enabled = "Edit_Doctor_Enabled";

    public static final String EndBreak = "EndBreak";



    public static final String visit_second_page = "visit_second_page";
    public static final String visit_first_page = "visit_first_page";
    public static final String visit_third_page = "visit_third_page";

    /**
     * Set once by init and used by every static method; it is the only state in the class.
     */
    private static SharedPreferences mSharedPref;
    public static final String address = "address";
    public static final String namadaadaddadaadae = "namadaadaddadaadae";
    public static final String city = "city";
    public static final String country = "country";
    public static final String onea = "onea";
    public static final String oned = "oned";
    public static final String visasasaId = "visasasaId";
    public static final String lat = "lat";
    public static final String lng = "lng";
    public static final String milliSc = "milliSc";
    public static final String surveyImage = "surveyImage";
    public static final String audioMessage = "audioMessage";
    public static final String audioTime = "audioTime";
    public static final String taskSubVisitId = "taskSubVisitId";
    public static final String isAudio = "isAudio";
    /**
     * The stored key is the literal, such as "orgid", not the Java constant name.
     */
    public static final String org_id = "orgid";
    public static final String org_name = "orgname";
    public static final String org_description = "orgdescription";
    public static final String org_logo = "orglogo";
    public static final String finalTimeToClose = "finalTimeToClose";
    public static final String hourCloseTime = "hourCloseTime";
    public static final String images_count = "images_count";
    public static final String isVisitStarted = "isVisitStarted";
    public static final String visit_date_from_calendar = "visit_date_from_calendar";
    public static final String visit_title_added = "visit_title_added";
    public static final String surveyid = "surveyid";
    public static final String shift_id = "shift_id";
    public static final String org_member_id = "org_member_id";
    public static final String route_id = "route_id";
    public static final String location_added = "location_added";
    public static final String route_title = "route_title";
    public static final String visit_id_after_adding = "visit_id_after_adding";
    public static final String visit_added = "visit_added";
    public static final String timing_added = "timing_added";
    public static final String doctor_id_after_adding = "doctor_id_after_adding";
    public static final String doctor_name_after_adding = "doctor_name_after_adding";
    public static final String doctor_added = "doctor_added";
    public static final String break_length = "break_length";
    public static final String transaction_id = "transaction_id";
    public static final String shift_enforce_loc = "shift_enforce_loc";
    public static final String break_id = "break_id";
    public static final String break_desc = "break_desc";
    public static final String break_duration = "0";
    public static final String total_shift_hour = "total_shift_hour";
    public static final String profile_photo_path = "profile_photo_path";
    public static final String profile_gender = "profile_gender";
    public static final String profile_dob = "profile_dob";
    public static final String profile_phone = "profile_phone";
    public static final String profile_timezone = "profile_timezone";
    public static final String shiftTimeForOffline = "false";
    public static final String isFingerPrintActivity = "isFingerPrintActivity";
    public static final String user_id_text = "user_id_text";
    public static final String visit_people_changed = "visit_people_changed";
    public static final String visit_previous = "visit_previous";
    public static final String isDistributorAdd = "isDistributorAdd";
    public static final String nameaeDoc = "nameaeDoc";


/**
 * Private, so the class is used only through its static members.
 */
private PrefsManager() {
    }

    /**
     * Only the first call creates the instance, so later calls with another Context keep using the
     * file opened first. Mode 0 is Context.MODE_PRIVATE, and a package named com.example.app would
     * store to com.example.app.xml.
     */
    public static void init(final Context context) {
        if (mSharedPref == null)

            mSharedPref = context.getSharedPreferences(context.getPackageName(), 0);
    }
    /**
     * Returns defValue when the key is absent; a null defValue therefore yields null for missing
     * keys.
     */
    public static String read(String key, String defValue) {
        return mSharedPref.getString(key, defValue);
    }

    /**
     * commit writes to disk on the calling thread and blocks until done, so each call from the UI
     * thread pays that disk cost.
     */
    public static void write(final String key, final String value) {
        final SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Java picks this overload by the static type of defValue, so read(ISLOGIN, false) reaches
     * getBoolean while read(ISLOGIN, "false") reaches getString.
     */
    public static boolean read(final String key, final boolean defValue) {
        return mSharedPref.getBoolean(key, defValue);
    }

    public static void write(final String key, final boolean value) {
        final SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Boxes the primitive from getInt, so the result is never null; defValue comes back when the
     * key is missing.
     */
    public static Integer read(final String key, final int defValue) {
        return mSharedPref.getInt(key, defValue);
    }

    /**
     * Takes an Integer, so a null value throws NullPointerException when it is unboxed for putInt.
     */
    public static void write(final String key, final Integer value) {
        mSharedPref.edit().putInt(key, value).commit();
    }

    /**
     * Removes every key in the file, ISLOGIN included, and commits at once. The instance stays
     * initialised, so later reads return their defaults.
     */
    public static void clear() {
        mSharedPref.edit().clear().commit();
    }
}
