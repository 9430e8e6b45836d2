package Utils;

/** Gets what MyDatePicker picked: a date as yyyy-MM-dd or a time as HH:mm:ss, with the caller's code. */
public interface OnMyDateSelected {
    void onDateSelected(String date, int code);
}
