// Stand-in for a Play Billing library internal, as the receiver's GooglePay names it (Play Billing is not served here): ConsumeParams.
package x;

public class f {
    /** Purchase token. */
    public String a;
}
