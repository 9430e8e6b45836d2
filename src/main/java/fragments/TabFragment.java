/*
 * Shows a menu tab whose four labels are read from SessionPraference under fixed keys, and routes
 * taps on its four entries. Three entries hand a target class to P.open, and the fourth starts a
 * plain-text share. Butter Knife fills the annotated fields in onCreateView and clears them in
 * onDestroyView, so the fields are usable only between those two calls.
 */
package fragments;

import Utils.SessionPraference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnedor.inditrack.MyAccountPack.OfferSerivcesActivity;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import fragments.AddAlerts.AlertsFragment;
import fragments.assetinfo.AssetsFragment;

public class TabFragment extends Fragment {
    /**
     * Cached in onCreateView and used later by the click handler. It is null until the first view
     * has been created.
     */
    private Activity activity;
    @BindView(R.id.txtAllassets)
    AppCompatTextView txtAllassets;
    @BindView(R.id.txtMyOrder)
    AppCompatTextView txtMyOrder;
    @BindView(R.id.txtSetAlert)
    AppCompatTextView txtSetAlert;
    @BindView(R.id.txtShare)
    AppCompatTextView txtShare;
    private SessionPraference sessionPraference;
    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_layout, container, false);
        // Binding must happen before the setText calls below, because the four text fields stay
        // null until then.
        unbinder = ButterKnife.bind(this, view);
        activity = getActivity();
        // Built only after activity is read, since it is constructed from that context. Each label
        // is then fetched by its key, and what a missing key yields depends on getStringData.
        sessionPraference = new SessionPraference(activity);
        txtAllassets.setText(sessionPraference.getStringData("TXT_MY_ASSETS"));
        txtShare.setText(sessionPraference.getStringData("TXT_SHARE_WITH_FRIENDS"));
        txtSetAlert.setText(sessionPraference.getStringData("PAGE_SET_ALERTS"));
        txtMyOrder.setText(sessionPraference.getStringData("TXT_ORDERS"));
        return view;
    }


    private void shareLink() {
        try {
            // Builds an ACTION_SEND intent of type text/plain carrying a download message. It is
            // wrapped in a chooser titled "Choose one", so the user picks which app receives the
            // text.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String sAux = "\n XSSecure-XTS Tracking Application Download here" + " \n";
            sAux = sAux
                    + "https://play.google.com/store/apps/details?id=com.conjoinix.xssecure&hl=en";
            intent.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(intent, "Choose one"));
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the fragment's bindings, so the fields drop the destroyed views.
        unbinder.unbind();
    }

    /**
     * One handler serves all four entries: the switch picks the action by the clicked view's id,
     * and any other id does nothing. The three P.open calls pass the same activity and false flag
     * and differ only in the class.
     */
    @OnClick({R.id.allAssets, R.id.MyOrder, R.id.SetAlert, R.id.myOfferForU})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.allAssets:
                P.open(activity, AssetsFragment.class, false);
                break;
            case R.id.MyOrder:
                P.open(activity, OfferSerivcesActivity.class, false);
                break;
            case R.id.SetAlert:
                P.open(activity, AlertsFragment.class, false);
                break;
            case R.id.myOfferForU:
                shareLink();
                break;
        }
    }


}
