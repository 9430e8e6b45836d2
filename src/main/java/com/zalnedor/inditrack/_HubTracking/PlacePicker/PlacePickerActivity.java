/*
 * Lets the user choose a destination on a map. The camera opens at the point passed in, and each
 * tap moves a single marker there and starts a reverse geocode. The Select button returns a result
 * only once the address for the latest tap has arrived. The tap handler, the geocoder callback and
 * select share the pick and its address through fields.
 */
package com.zalnedor.inditrack._HubTracking.PlacePicker;

import MYView.TView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

/** Picks a point by tapping the map (starting at "data"/"latlng"); returns "data" with "latlng" and its "address". */
public class PlacePickerActivity extends AppCompatActivity implements OnMapReadyCallback {
    private LatLng start;
    private LatLng picked;
    private String pickedAddress;
    private GoogleMap googleMap;
    private TView txtAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_picker);
        // The caller must supply a "data" bundle holding a "latlng"; the map centres on it once it
        // is ready.
        start = getIntent().getBundleExtra("data").getParcelable("latlng");
        txtAddress = findViewById(R.id.txtPickedAddress);
        txtAddress.setText(P.Lng("TAP_TO_SELECT_DESTINATION"));
        TView btnSelect = findViewById(R.id.btnSelectPlace);
        btnSelect.setText(P.Lng("TXT_SELECT"));
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select();
            }
        });
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.pickerMap)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // Zoom 15 gives street-level detail around the start point.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 15f));
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                pick(latLng);
            }
        });
    }

    private void pick(LatLng latLng) {
        picked = latLng;
        // Clearing the address first keeps select blocked until this point's own lookup comes
        // back.
        pickedAddress = null;
        // clear removes the previous marker, so at most one pick is shown.
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_source_polygone)));
        txtAddress.setText(P.Lng("GETTING_LOCATION"));
        P.getAddressFromLocation(latLng, this, new P.GeocoderHandler(txtAddress) {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Only the address of the latest pick counts.
                if (latLng.equals(picked)) {
                    pickedAddress = message.getData().getString("address");
                }
            }
        });
    }

    private void select() {
        // A tap whose geocode is still pending, or which came back with no address, counts as no
        // pick yet.
        if (picked == null || pickedAddress == null) {
            P.showDialog(this, P.Lng("TAP_TO_SELECT_DESTINATION"));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("latlng", picked);
        bundle.putString("address", pickedAddress);
        // The result uses the same shape as the input: a "data" bundle with "latlng", plus the
        // looked-up "address".
        setResult(RESULT_OK, new Intent().putExtra("data", bundle));
        finish();
    }
}
