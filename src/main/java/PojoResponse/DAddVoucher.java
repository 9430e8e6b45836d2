package PojoResponse;

import java.io.Serializable;

/** A checked voucher: its code and whether it gives the mobile tracker and driver mode ("1"). */
public class DAddVoucher implements Serializable {
    private String voucherCode;
    public String isTracker;
    public String isDriver;

    public String getVoucherCode() {
        return voucherCode;
    }
}
