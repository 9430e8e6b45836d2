/*
 * Binds the settings screen's views to the fields of a SettingsFragment, hooks eight of them to
 * the fragment's onClick, and undoes both in unbind. The constructor looks up each view by id in
 * the source view, checks it against the expected type and stores it on the target. Each clickable
 * view gets a DebouncingOnClickListener that forwards to target.onClick, and that view is also
 * kept in a field of its own so that unbind can detach its listener. The constructor must run on
 * the UI thread, and unbind works only once.
 */
package fragments;

import MYView.TView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnedor.inditrack.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null means the bindings are already cleared, and unbind
   * checks for that.
   */
  private SettingsFragment target;

  /**
   * Keeps the view whose click listener the constructor sets, so unbind can remove that listener
   * later; each of the seven view fields below does the same for one other clickable view.
   */
  private View view2131297495;

  private View view2131297466;

  private View view2131297625;

  private View view2131296889;

  private View view2131297451;

  private View view2131296625;

  private View view2131296673;

  private View view2131297881;

  /**
   * Every lookup here is required: ButterKnife's Utils throws an IllegalStateException when an id
   * is missing from source or the view has the wrong type, and it quotes the description string in
   * the message. So a layout that lacks any of these ids fails here rather than later with a null
   * field.
   */
  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, because the view is needed both for the cast
    // into the field and for setOnClickListener.
    View view;
    // Finds the view and casts it in one call; for example, if heading_profile were not a TView,
    // this would throw, and the message would name field 'txtheadingProfile'.
    target.txtheadingProfile = Utils.findRequiredViewAsType(source, R.id.heading_profile, "field 'txtheadingProfile'", TView.class);
    target.txtheadingAccount = Utils.findRequiredViewAsType(source, R.id.heading_account, "field 'txtheadingAccount'", TView.class);
    target.txtGeneralHeading = Utils.findRequiredViewAsType(source, R.id.txt_general_heading, "field 'txtGeneralHeading'", TView.class);
    target.txt_xssecure_chathead = Utils.findRequiredViewAsType(source, R.id.txt_xssecure_chathead, "field 'txt_xssecure_chathead'", TView.class);
    target.txt_AppMode_heading = Utils.findRequiredViewAsType(source, R.id.txt_AppMode_heading, "field 'txt_AppMode_heading'", TView.class);
    target.txtNotificationHeading = Utils.findRequiredViewAsType(source, R.id.txt_notification_heading, "field 'txtNotificationHeading'", TView.class);
    target.txtNotificationContent = Utils.findRequiredViewAsType(source, R.id.txt_notification_content, "field 'txtNotificationContent'", TView.class);
    target.switchNotification = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'switchNotification'", SwitchCompat.class);
    target.txt_xssecure_ai = Utils.findRequiredViewAsType(source, R.id.txt_xssecure_ai, "field 'txt_xssecure_ai'", TView.class);
    target.switch_ai = Utils.findRequiredViewAsType(source, R.id.switch_ai, "field 'switch_ai'", SwitchCompat.class);
    target.layVoiceCommand = Utils.findRequiredViewAsType(source, R.id.layVoiceCommand, "field 'layVoiceCommand'", LinearLayout.class);
    target.switch_voicecommands = Utils.findRequiredViewAsType(source, R.id.switch_voicecommands, "field 'switch_voicecommands'", SwitchCompat.class);
    target.txtDefaultscreenHeading = Utils.findRequiredViewAsType(source, R.id.txt_defaultscreen_heading, "field 'txtDefaultscreenHeading'", TView.class);
    target.txtDefaultContent = Utils.findRequiredViewAsType(source, R.id.txt_default_content, "field 'txtDefaultContent'", TView.class);
    target.radioDashboard = Utils.findRequiredViewAsType(source, R.id.radio_dashboard, "field 'radioDashboard'", AppCompatRadioButton.class);
    target.radioViewall = Utils.findRequiredViewAsType(source, R.id.radio_viewall, "field 'radioViewall'", AppCompatRadioButton.class);
    target.radio_status = Utils.findRequiredViewAsType(source, R.id.radio_status, "field 'radio_status'", AppCompatRadioButton.class);
    target.radioBeacon = Utils.findRequiredViewAsType(source, R.id.radio_beacon, "field 'radioBeacon'", AppCompatRadioButton.class);
    target.radioGroupScreen = Utils.findRequiredViewAsType(source, R.id.radio_group_screen, "field 'radioGroupScreen'", RadioGroup.class);
    target.txtDefaultdataHeading = Utils.findRequiredViewAsType(source, R.id.txt_defaultdata_heading, "field 'txtDefaultdataHeading'", TView.class);
    target.txtDefaultdataContent = Utils.findRequiredViewAsType(source, R.id.txt_defaultdata_content, "field 'txtDefaultdataContent'", TView.class);
    target.checkwifi = Utils.findRequiredViewAsType(source, R.id.checkwifi, "field 'checkwifi'", AppCompatCheckBox.class);
    target.chckMobile = Utils.findRequiredViewAsType(source, R.id.chckMobile, "field 'chckMobile'", AppCompatCheckBox.class);
    target.txtAssetHeading = Utils.findRequiredViewAsType(source, R.id.txt_asset_heading, "field 'txtAssetHeading'", TView.class);
    target.txtAuotrefreshHeading = Utils.findRequiredViewAsType(source, R.id.txt_auotrefresh_heading, "field 'txtAuotrefreshHeading'", TView.class);
    target.switchAutorefresh = Utils.findRequiredViewAsType(source, R.id.switch_autorefresh, "field 'switchAutorefresh'", SwitchCompat.class);
    target.txtRefreshContent = Utils.findRequiredViewAsType(source, R.id.txt_refresh_content, "field 'txtRefreshContent'", TView.class);
    target.txtRefreshDurationHeading = Utils.findRequiredViewAsType(source, R.id.txt_refresh_duration_heading, "field 'txtRefreshDurationHeading'", TView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", DiscreteSeekBar.class);
    // For views that need both a field and a listener, the plain View is fetched first and then
    // cast, so the uncast view can receive the listener; the description names both the field and
    // the method so a lookup error says which binding failed.
    view = Utils.findRequiredView(source, R.id.lay_refreshduration, "field 'layRefreshduration' and method 'onClick'");
    target.layRefreshduration = Utils.castView(view, R.id.lay_refreshduration, "field 'layRefreshduration'", LinearLayout.class);
    // Saved only so that unbind can reach this view after the constructor returns.
    view2131297495 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run its
    // re-enable step, so a fast double tap reaches doClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same target.onClick and pass the clicked view, so that one
        // handler tells the sources apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.txtRefreshwifi = Utils.findRequiredViewAsType(source, R.id.txt_refreshwifi, "field 'txtRefreshwifi'", TView.class);
    target.switchRefreshwifi = Utils.findRequiredViewAsType(source, R.id.switch_refreshwifi, "field 'switchRefreshwifi'", SwitchCompat.class);
    target.txtBleHeading = Utils.findRequiredViewAsType(source, R.id.txt_ble_heading, "field 'txtBleHeading'", TView.class);
    view = Utils.findRequiredView(source, R.id.lay_ble, "field 'layBle' and method 'onClick'");
    target.layBle = Utils.castView(view, R.id.lay_ble, "field 'layBle'", LinearLayout.class);
    view2131297466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtChangeProfile = Utils.findRequiredViewAsType(source, R.id.txtChangeProfile, "field 'txtChangeProfile'", TView.class);
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TView.class);
    view2131297625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtAccountName = Utils.findRequiredViewAsType(source, R.id.txtAccountName, "field 'txtAccountName'", TView.class);
    target.txtusername = Utils.findRequiredViewAsType(source, R.id.txtusername, "field 'txtusername'", TView.class);
    target.txtAccountEmail = Utils.findRequiredViewAsType(source, R.id.txtAccountEmail, "field 'txtAccountEmail'", TView.class);
    target.txtGroupValue = Utils.findRequiredViewAsType(source, R.id.txtGroupValue, "field 'txtGroupValue'", TView.class);
    target.hintGroup = Utils.findRequiredViewAsType(source, R.id.hintGroup, "field 'hintGroup'", TView.class);
    target.txtVehicleValue = Utils.findRequiredViewAsType(source, R.id.txtVehicleValue, "field 'txtVehicleValue'", TView.class);
    target.hintVehicle = Utils.findRequiredViewAsType(source, R.id.hintVehicle, "field 'hintVehicle'", TView.class);
    target.txtChangeLanguage = Utils.findRequiredViewAsType(source, R.id.txtChangeLanguage, "field 'txtChangeLanguage'", TView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txtDuration'", TView.class);
    target.txtAppModeHint = Utils.findRequiredViewAsType(source, R.id.txt_AppMode_hint, "field 'txtAppModeHint'", TView.class);
    target.settingsImg = Utils.findRequiredViewAsType(source, R.id.settingsImg, "field 'settingsImg'", ImageView.class);
    target.cardpreference = Utils.findRequiredViewAsType(source, R.id.cardpreference, "field 'cardpreference'", CardView.class);
    target.cardrefresh = Utils.findRequiredViewAsType(source, R.id.cardrefresh, "field 'cardrefresh'", CardView.class);
    target.cardmode = Utils.findRequiredViewAsType(source, R.id.cardmode, "field 'cardmode'", CardView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.editProfile, "field 'editProfile' and method 'onClick'");
    target.editProfile = Utils.castView(view, R.id.editProfile, "field 'editProfile'", ImageView.class);
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radio_ring1 = Utils.findRequiredViewAsType(source, R.id.radio_ring1, "field 'radio_ring1'", AppCompatRadioButton.class);
    target.radio_ring2 = Utils.findRequiredViewAsType(source, R.id.radio_ring2, "field 'radio_ring2'", AppCompatRadioButton.class);
    target.radio_group_ringtone = Utils.findRequiredViewAsType(source, R.id.radio_group_ringtone, "field 'radio_group_ringtone'", RadioGroup.class);
    // This view is bound only for its click; the fragment gets no field for it, which is why the
    // description mentions only the method and unbind has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.lay_AppMode, "method 'onClick'");
    view2131297451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardChangeProfile, "method 'onClick'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeLanguage, "method 'onClick'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.questionAi, "method 'onClick'");
    view2131297881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, so the check and the clearing below work on one value
    // even though the field is nulled next.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work means a second unbind call fails the check
    // above with "Bindings already cleared." instead of running again.
    this.target = null;

    // After this the fragment's bound fields are all null, so any code in the fragment that
    // touches them after unbind gets a NullPointerException.
    target.txtheadingProfile = null;
    target.txtheadingAccount = null;
    target.txtGeneralHeading = null;
    target.txt_xssecure_chathead = null;
    target.txt_AppMode_heading = null;
    target.txtNotificationHeading = null;
    target.txtNotificationContent = null;
    target.switchNotification = null;
    target.txt_xssecure_ai = null;
    target.switch_ai = null;
    target.layVoiceCommand = null;
    target.switch_voicecommands = null;
    target.txtDefaultscreenHeading = null;
    target.txtDefaultContent = null;
    target.radioDashboard = null;
    target.radioViewall = null;
    target.radio_status = null;
    target.radioBeacon = null;
    target.radioGroupScreen = null;
    target.txtDefaultdataHeading = null;
    target.txtDefaultdataContent = null;
    target.checkwifi = null;
    target.chckMobile = null;
    target.txtAssetHeading = null;
    target.txtAuotrefreshHeading = null;
    target.switchAutorefresh = null;
    target.txtRefreshContent = null;
    target.txtRefreshDurationHeading = null;
    target.seekbar = null;
    target.layRefreshduration = null;
    target.txtRefreshwifi = null;
    target.switchRefreshwifi = null;
    target.txtBleHeading = null;
    target.layBle = null;
    target.txtChangeProfile = null;
    target.logout = null;
    target.txtAccountName = null;
    target.txtusername = null;
    target.txtAccountEmail = null;
    target.txtGroupValue = null;
    target.hintGroup = null;
    target.txtVehicleValue = null;
    target.hintVehicle = null;
    target.txtChangeLanguage = null;
    target.txtDuration = null;
    target.txtAppModeHint = null;
    target.settingsImg = null;
    target.cardpreference = null;
    target.cardrefresh = null;
    target.cardmode = null;
    target.scrollview = null;
    target.editProfile = null;
    target.radio_ring1 = null;
    target.radio_ring2 = null;
    target.radio_group_ringtone = null;

    // Each listener's inner class holds the target, so removing the listener stops the view from
    // keeping the fragment reachable; the saved view reference is then dropped too.
    view2131297495.setOnClickListener(null);
    view2131297495 = null;
    view2131297466.setOnClickListener(null);
    view2131297466 = null;
    view2131297625.setOnClickListener(null);
    view2131297625 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131297451.setOnClickListener(null);
    view2131297451 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131297881.setOnClickListener(null);
    view2131297881 = null;
  }
}
