/*
 * Builds the settings screen from the session store. onCreateView binds the views, fills every
 * label from a language key and shows the account data from the session and VehicleDatabase. Each
 * control then gets its stored value before a listener is attached that writes changes back. The
 * key constants and refreshSeconds are public because VehicleUpdateService reads the same settings
 * on every cycle. Clicks go through one handler that toggles the duration bar, opens Bluetooth
 * settings, leaves the account or service, or starts one of three server calls (languages,
 * language texts, profile). Each server call dismisses its P.getDialog dialog on both outcomes and
 * acts only on a reply with code 1001.
 */
package fragments;

import MYView.TView;

import PojoResponse.PhLanguageTexts;
import PojoResponse.PhLanguages;
import PojoResponse.PhProfile;

import Utils.SessionPraference;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.StartupLogin.ServiceSelectionActivity;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import fragments.HomeVehicle.VehicleDatabase;

import java.util.List;
import java.util.Map;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The settings: the account card (name, user, e-mail, group and vehicle counts, profile edit),
 * language, the app's preferences (each stored in the session when changed), the auto-refresh of
 * the vehicle list, Bluetooth, app mode, change profile and logout.
 */
public class SettingsFragment extends Fragment {
    /** Session keys of the preferences (flags, except the default screen and the ringtone). */
    public static final String NOTIFICATION = "setting_notification";
    public static final String AI = "setting_ai";
    public static final String VOICE_COMMANDS = "setting_voice_commands";
    public static final String DEFAULT_SCREEN = "setting_default_screen";
    public static final String DATA_WIFI = "setting_data_wifi";
    public static final String DATA_MOBILE = "setting_data_mobile";
    /**
     * Defaults to true here and in VehicleUpdateService.schedule; the two defaults must match so
     * the switch agrees with what the service does.
     */
    public static final String AUTO_REFRESH = "setting_auto_refresh";
    /**
     * Stored as a decimal string of seconds through session.save, not as a flag; read back only
     * through refreshSeconds.
     */
    public static final String REFRESH_SECONDS = "setting_refresh_seconds";
    /**
     * Defaults to false here and in the service's reload check.
     */
    public static final String REFRESH_WIFI_ONLY = "setting_refresh_wifi_only";
    /**
     * Holds "1" or "2", as stored by choice.
     */
    public static final String RINGTONE = "setting_ringtone";
    /** Values of DEFAULT_SCREEN. */
    public static final String SCREEN_DASHBOARD = "dashboard";
    public static final String SCREEN_VIEW_ALL = "viewall";
    public static final String SCREEN_STATUS = "status";
    public static final String SCREEN_BEACON = "beacon";
    /** The refresh duration goes in steps of 10 s, from 10 s to 120 s; 30 s when never set. */
    private static final int STEP_SECONDS = 10;

    @BindView(R.id.heading_profile)
    TView txtheadingProfile;
    @BindView(R.id.heading_account)
    TView txtheadingAccount;
    @BindView(R.id.txt_general_heading)
    TView txtGeneralHeading;
    @BindView(R.id.txt_xssecure_chathead)
    TView txt_xssecure_chathead;
    @BindView(R.id.txt_AppMode_heading)
    TView txt_AppMode_heading;
    @BindView(R.id.txt_notification_heading)
    TView txtNotificationHeading;
    @BindView(R.id.txt_notification_content)
    TView txtNotificationContent;
    @BindView(R.id.switch_notification)
    SwitchCompat switchNotification;
    @BindView(R.id.txt_xssecure_ai)
    TView txt_xssecure_ai;
    @BindView(R.id.switch_ai)
    SwitchCompat switch_ai;
    @BindView(R.id.layVoiceCommand)
    LinearLayout layVoiceCommand;
    @BindView(R.id.switch_voicecommands)
    SwitchCompat switch_voicecommands;
    @BindView(R.id.txt_defaultscreen_heading)
    TView txtDefaultscreenHeading;
    @BindView(R.id.txt_default_content)
    TView txtDefaultContent;
    @BindView(R.id.radio_dashboard)
    AppCompatRadioButton radioDashboard;
    @BindView(R.id.radio_viewall)
    AppCompatRadioButton radioViewall;
    @BindView(R.id.radio_status)
    AppCompatRadioButton radio_status;
    @BindView(R.id.radio_beacon)
    AppCompatRadioButton radioBeacon;
    @BindView(R.id.radio_group_screen)
    RadioGroup radioGroupScreen;
    @BindView(R.id.txt_defaultdata_heading)
    TView txtDefaultdataHeading;
    @BindView(R.id.txt_defaultdata_content)
    TView txtDefaultdataContent;
    @BindView(R.id.checkwifi)
    AppCompatCheckBox checkwifi;
    @BindView(R.id.chckMobile)
    AppCompatCheckBox chckMobile;
    @BindView(R.id.txt_asset_heading)
    TView txtAssetHeading;
    @BindView(R.id.txt_auotrefresh_heading)
    TView txtAuotrefreshHeading;
    @BindView(R.id.switch_autorefresh)
    SwitchCompat switchAutorefresh;
    @BindView(R.id.txt_refresh_content)
    TView txtRefreshContent;
    @BindView(R.id.txt_refresh_duration_heading)
    TView txtRefreshDurationHeading;
    @BindView(R.id.seekbar)
    DiscreteSeekBar seekbar;
    @BindView(R.id.lay_refreshduration)
    LinearLayout layRefreshduration;
    @BindView(R.id.txt_refreshwifi)
    TView txtRefreshwifi;
    @BindView(R.id.switch_refreshwifi)
    SwitchCompat switchRefreshwifi;
    @BindView(R.id.txt_ble_heading)
    TView txtBleHeading;
    @BindView(R.id.lay_ble)
    LinearLayout layBle;
    @BindView(R.id.txtChangeProfile)
    TView txtChangeProfile;
    @BindView(R.id.logout)
    TView logout;
    @BindView(R.id.txtAccountName)
    TView txtAccountName;
    @BindView(R.id.txtusername)
    TView txtusername;
    @BindView(R.id.txtAccountEmail)
    TView txtAccountEmail;
    @BindView(R.id.txtGroupValue)
    TView txtGroupValue;
    @BindView(R.id.hintGroup)
    TView hintGroup;
    @BindView(R.id.txtVehicleValue)
    TView txtVehicleValue;
    @BindView(R.id.hintVehicle)
    TView hintVehicle;
    @BindView(R.id.txtChangeLanguage)
    TView txtChangeLanguage;
    @BindView(R.id.txt_duration)
    TView txtDuration;
    @BindView(R.id.txt_AppMode_hint)
    TView txtAppModeHint;
    @BindView(R.id.settingsImg)
    ImageView settingsImg;
    @BindView(R.id.cardpreference)
    CardView cardpreference;
    @BindView(R.id.cardrefresh)
    CardView cardrefresh;
    @BindView(R.id.cardmode)
    CardView cardmode;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.editProfile)
    ImageView editProfile;
    @BindView(R.id.radio_ring1)
    AppCompatRadioButton radio_ring1;
    @BindView(R.id.radio_ring2)
    AppCompatRadioButton radio_ring2;
    @BindView(R.id.radio_group_ringtone)
    RadioGroup radio_group_ringtone;

    /**
     * Set in onCreateView and used later by the server callbacks and dialogs.
     */
    private Activity activity;
    private SessionPraference session;

    /** The refresh duration in seconds the session holds (30 when never set). */
    public static int refreshSeconds(SessionPraference session) {
        String seconds = session.get(REFRESH_SECONDS);
        // An empty stored string counts as unset; for example, "50" gives 50.
        return seconds.isEmpty() ? 30 : Integer.parseInt(seconds);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // The bound fields are null until this runs, so every step below must come after it.
        ButterKnife.bind(this, rootView);
        activity = getActivity();
        // Obtained before setTexts and showAccount, because showAccount and all the controls read
        // it.
        session = SessionPraference.getIns(activity);
        setTexts();
        showAccount();
        // Each control shows the stored value first; its listener then stores every change.
        flag(switchNotification, NOTIFICATION, true);
        flag(switch_ai, AI, false);
        flag(switch_voicecommands, VOICE_COMMANDS, true);
        flag(checkwifi, DATA_WIFI, true);
        flag(chckMobile, DATA_MOBILE, true);
        flag(switchAutorefresh, AUTO_REFRESH, true);
        flag(switchRefreshwifi, REFRESH_WIFI_ONLY, false);
        choice(radioGroupScreen, DEFAULT_SCREEN, new int[]{R.id.radio_dashboard, R.id.radio_viewall, R.id.radio_status, R.id.radio_beacon},
                new String[]{SCREEN_DASHBOARD, SCREEN_VIEW_ALL, SCREEN_STATUS, SCREEN_BEACON});
        choice(radio_group_ringtone, RINGTONE, new int[]{R.id.radio_ring1, R.id.radio_ring2}, new String[]{"1", "2"});
        // A max of 11 gives positions 0 to 11, each standing for (position + 1) × 10 s, so
        // position 0 is 10 s and position 11 is 120 s.
        seekbar.setMax(120 / STEP_SECONDS - 1);
        // This is the inverse of the store below; for example, 30 s gives 30 / 10 − 1 = position
        // 2.
        seekbar.setProgress(refreshSeconds(session) / STEP_SECONDS - 1);
        showDuration();
        seekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Every change is stored at once; for example, position 5 stores "60".
                session.save(REFRESH_SECONDS, String.valueOf((value + 1) * STEP_SECONDS));
                // The label re-reads the session, so it shows what was actually stored.
                showDuration();
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
            }
        });
        return rootView;
    }

    private void setTexts() {
        // Pairs of a view and a language key. Each first element is cast to TextView below, so any
        // entry that is not a TextView fails at run time.
        Object[][] labels = {
                {txtheadingProfile, "TXT_PROFILE"}, {txtheadingAccount, "TXT_ACCOUNT"},
                {txtGeneralHeading, "TXT_GENERAL"}, {txt_xssecure_chathead, "TXT_ASSISTANT"},
                {txt_AppMode_heading, "SWITCH_SERVICE"}, {txtAppModeHint, "TXT_APP_MODE_HINT"},
                {txtNotificationHeading, "TXT_NOTIFICATIONS"}, {txtNotificationContent, "TXT_NOTIFICATIONS_HINT"},
                {txt_xssecure_ai, "TXT_AI"}, {switch_voicecommands, "TXT_VOICE_COMMANDS"},
                {txtDefaultscreenHeading, "TXT_DEFAULT_SCREEN"}, {txtDefaultContent, "TXT_DEFAULT_SCREEN_HINT"},
                {radioDashboard, "PAGE_DASHBOARD"}, {radioViewall, "TXT_VIEW_ALL"}, {radio_status, "PAGE_STATUS"},
                {radioBeacon, "TXT_BEACON"}, {txtDefaultdataHeading, "TXT_DEFAULT_DATA"},
                {txtDefaultdataContent, "TXT_DEFAULT_DATA_HINT"}, {checkwifi, "TXT_WIFI"}, {chckMobile, "TXT_MOBILE_DATA"},
                {radio_ring1, "TXT_RINGTONE_1"}, {radio_ring2, "TXT_RINGTONE_2"}, {txtAssetHeading, "TXT_MY_ASSETS"},
                {txtAuotrefreshHeading, "TXT_AUTO_REFRESH"}, {txtRefreshContent, "TXT_AUTO_REFRESH_HINT"},
                {txtRefreshDurationHeading, "TXT_REFRESH_DURATION"}, {txtRefreshwifi, "TXT_REFRESH_WIFI_ONLY"},
                {txtBleHeading, "TXT_BLUETOOTH"}, {txtChangeProfile, "CHANGE_PROFILE"},
                {txtChangeLanguage, "TXT_CHANGE_LANGUAGE"}, {logout, "TXT_LOGOUT"},
                {hintGroup, "TXT_GROUPS"}, {hintVehicle, "TXT_VEHICLES"}};
        for (Object[] label : labels) {
            ((TextView) label[0]).setText(P.Lng((String) label[1]));
        }
    }

    private void showAccount() {
        VehicleDatabase database = VehicleDatabase.getInstance(activity);
        txtAccountName.setText(session.get("accountName"));
        txtusername.setText(session.get("UserID"));
        txtAccountEmail.setText(session.get("accountEmail"));
        // Both counts come from the local VehicleDatabase, not from the server.
        txtGroupValue.setText(String.valueOf(database.getGroupCount()));
        txtVehicleValue.setText(String.valueOf(database.getVehiclesList().size()));
    }

    private void showDuration() {
        txtDuration.setText(refreshSeconds(session) + " " + P.Lng("TXT_SECONDS"));
    }

    /** Shows the stored flag (byDefault when never stored) and stores each change. */
    private void flag(CompoundButton button, final String key, boolean byDefault) {
        // The stored value is shown before the listener exists, so this setChecked does not write
        // the default back; a key never stored stays unstored until the user toggles it.
        button.setChecked(session.getBoolenData(key, byDefault));
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                session.storeBoolenData(key, isChecked);
            }
        });
    }

    /** Checks the button of the stored value (the first when none is stored) and stores each choice. */
    private void choice(RadioGroup group, final String key, final int[] ids, final String[] values) {
        // ids and values are parallel arrays of the same order. An unset or unknown stored value
        // leaves the first button checked; for example, DEFAULT_SCREEN "status" checks
        // radio_status.
        int checked = ids[0];
        for (int i = 0; i < ids.length; i++) {
            if (values[i].equals(session.get(key))) {
                checked = ids[i];
            }
        }
        // The check happens before the listener is attached, so the initial selection is not
        // stored.
        group.check(checked);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked id back to its value; an id not in ids (such as -1 after the
                // group is cleared) stores nothing.
                for (int i = 0; i < ids.length; i++) {
                    if (ids[i] == checkedId) {
                        session.save(key, values[i]);
                    }
                }
            }
        });
    }

    @OnClick({R.id.lay_refreshduration, R.id.lay_ble, R.id.logout, R.id.editProfile, R.id.lay_AppMode, R.id.cardChangeProfile,
            R.id.changeLanguage, R.id.questionAi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_refreshduration:
                // Shows or hides the seek bar only; the stored duration does not change.
                seekbar.setVisibility(seekbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.lay_ble:
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                break;
            // Change profile takes exactly the same path as logout.
            case R.id.logout:
            case R.id.cardChangeProfile:
                // The start screen shows the login form once the session is cleared.
                P.logout(activity);
                break;
            case R.id.editProfile:
                editProfile();
                break;
            // The new-task and clear-task flags drop the current back stack, so Back from the
            // service choice does not return here.
            case R.id.lay_AppMode:
                // Still logged in: the start screen offers the services.
                startActivity(new Intent(activity, ServiceSelectionActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                activity.finish();
                break;
            case R.id.changeLanguage:
                changeLanguage();
                break;
            case R.id.questionAi:
                P.showDialog(activity, P.Lng("AI_EXPLANATION"));
                break;
        }
    }

    /** Lists the server's languages; the picked one's texts replace the session's, and the screens are shown again in it. */
    private void changeLanguage() {
        // Dismissed in both success and failure, before anything else is shown.
        final ProgressDialog dialog = P.getDialog(activity);
        GlobalApp.getRestService().getLanguages(session.get("UserID"), new Callback<PhLanguages>() {
            @Override
            public void success(PhLanguages reply, Response response) {
                dialog.dismiss();
                // Any code other than 1001 shows the server's message and opens no list.
                if (reply.getCode() != 1001) {
                    P.showDialog(activity, reply.getMessage());
                    return;
                }
                final List<PhLanguages.Language> languages = reply.getData();
                String[] names = new String[languages.size()];
                // Stays −1 when no language is marked current, and the choice dialog then checks
                // no item; if several are marked, the last one wins.
                int current = -1;
                for (int i = 0; i < names.length; i++) {
                    names[i] = languages.get(i).languageName;
                    current = languages.get(i).current ? i : current;
                }
                new AlertDialog.Builder(activity).setTitle(P.Lng("TXT_CHANGE_LANGUAGE"))
                        .setSingleChoiceItems(names, current, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                d.dismiss();
                                // The dialog closes first; the picked language's id is then sent
                                // to fetch its texts.
                                loadTexts(languages.get(which).languageID);
                            }
                        }).show();
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                P.showDialog(activity, P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
            }
        });
    }

    private void loadTexts(String languageID) {
        final ProgressDialog dialog = P.getDialog(activity);
        GlobalApp.getRestService().getLanguageTexts(session.get("UserID"), languageID, new Callback<PhLanguageTexts>() {
            @Override
            public void success(PhLanguageTexts reply, Response response) {
                dialog.dismiss();
                if (reply.getCode() != 1001) {
                    P.showDialog(activity, reply.getMessage());
                    return;
                }
                // Each entry overwrites the session value under the same key; keys missing from
                // the reply keep their old values.
                for (Map.Entry<String, String> text : reply.getData().entrySet()) {
                    session.save(text.getKey(), text.getValue());
                }
                // The home's tabs and this screen take their labels when created.
                activity.recreate();
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                P.showDialog(activity, P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
            }
        });
    }

    /** A dialog to edit the account's name and e-mail; the server stores them, then the card shows them. */
    private void editProfile() {
        // Inflated without a parent, because the AlertDialog supplies the container through
        // setView.
        View form = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_profile, null);
        final EditText edtName = form.findViewById(R.id.edtAccountName);
        final EditText edtEmail = form.findViewById(R.id.edtAccountEmail);
        edtName.setHint(P.Lng("TXT_ACCOUNT_NAME"));
        edtEmail.setHint(P.Lng("TXT_EMAIL"));
        // Pre-filled from the session, which saveProfile keeps in step with the server.
        edtName.setText(session.get("accountName"));
        edtEmail.setText(session.get("accountEmail"));
        new AlertDialog.Builder(activity).setTitle(P.Lng("TXT_EDIT_PROFILE")).setView(form)
                .setNegativeButton(P.Lng("TXT_CANCEL"), null)
                .setPositiveButton(P.Lng("TXT_SAVE"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The typed text is sent as entered; no trimming or checks happen here.
                        saveProfile(edtName.getText().toString(), edtEmail.getText().toString());
                    }
                }).show();
    }

    private void saveProfile(String name, String email) {
        final ProgressDialog dialog = P.getDialog(activity);
        // The account is identified by the session's accountID, and the name and e-mail are sent
        // as given.
        GlobalApp.getRestService().updateProfile(session.get("accountID"), name, email, new Callback<PhProfile>() {
            @Override
            public void success(PhProfile reply, Response response) {
                dialog.dismiss();
                if (reply.getCode() != 1001) {
                    P.showDialog(activity, reply.getMessage());
                    return;
                }
                // The session takes the values from the server's reply rather than the typed ones,
                // so the card shows what the server stored.
                session.save("accountName", reply.getData().accountName);
                session.save("accountEmail", reply.getData().email);
                // Re-reads the session for the card and also recounts groups and vehicles from the
                // database.
                showAccount();
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                P.showDialog(activity, P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
            }
        });
    }
}
