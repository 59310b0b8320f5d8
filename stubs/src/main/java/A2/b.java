// Stand-in for a Play Billing library internal, as the receiver's GooglePay names it (Play Billing is not served here): PendingPurchasesParams.
package A2;

public class b {
}
