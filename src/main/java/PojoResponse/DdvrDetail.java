/*
 * Carries a vehicle's DVR connection details between Android components as a Parcelable.
 * writeToParcel writes the five strings in a fixed order, and CREATOR reads them back in that same
 * order into a fresh instance, so the two lists must change together.
 */
package PojoResponse;

import android.os.Parcel;
import android.os.Parcelable;

/** How to reach a vehicle's DVR: its server's address and login, and the camera device's code. */
public class DdvrDetail implements Parcelable {
    private String IP;
    private String PortNo;
    private String UserName;
    private String Password;
    private String CameraDeviceCode;

    public String getIP() {
        return IP;
    }

    public String getPortNo() {
        return PortNo;
    }

    public String getUserName() {
        return UserName;
    }

    public String getPassword() {
        return Password;
    }

    public String getCameraDeviceCode() {
        return CameraDeviceCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel's layout: IP, port, user name, password, camera code.
        // createFromParcel reads by position, not by name, so adding or moving a field means
        // editing both sides.
        dest.writeString(IP);
        dest.writeString(PortNo);
        dest.writeString(UserName);
        dest.writeString(Password);
        dest.writeString(CameraDeviceCode);
    }

    public static final Creator<DdvrDetail> CREATOR = new Creator<DdvrDetail>() {
        @Override
        public DdvrDetail createFromParcel(Parcel in) {
            DdvrDetail detail = new DdvrDetail();
            detail.IP = in.readString();
            detail.PortNo = in.readString();
            detail.UserName = in.readString();
            detail.Password = in.readString();
            detail.CameraDeviceCode = in.readString();
            return detail;
        }

        @Override
        public DdvrDetail[] newArray(int size) {
            return new DdvrDetail[size];
        }
    };
}
