package PojoResponse;

import java.io.Serializable;

/** A checked voucher: its code, its hub, and whether it gives the mobile tracker ("1") and driver mode ("1"). */
public class DAddVoucher implements Serializable {
    private String voucherCode;
    public String hubID;
    public String hubName;
    public String isTracker;
    public String isDriver;

    public String getVoucherCode() {
        return voucherCode;
    }
}
