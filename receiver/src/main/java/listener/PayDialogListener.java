package listener;

public interface PayDialogListener {
    void onBuyNowClick();

    void onLaterClick();
}
