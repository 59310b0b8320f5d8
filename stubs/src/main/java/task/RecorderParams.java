// Stand-in for Play Billing's builder of one queried product, as the sender names it (not served here).
package task;

public final class RecorderParams {
    public String productId;
    public String productType;
}
