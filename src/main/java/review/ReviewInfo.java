/*
 * Immutable value pairing a required PendingIntent with a no-op flag, with equality, hashing and
 * text all based on both fields.
 */
package review;

import android.app.PendingIntent;

public final class ReviewInfo extends ParcelableReviewInfo {
  public final boolean isNoOp;
  public final PendingIntent pendingIntent;

  public ReviewInfo(PendingIntent pendingIntent, boolean z) {
    // Rejecting null here lets equals, hashCode and toString call methods on the intent without
    // checks.
    if (pendingIntent == null) {
      throw new NullPointerException("Null pendingIntent");
    }
    this.pendingIntent = pendingIntent;
    this.isNoOp = z;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof ParcelableReviewInfo) {
      // Equality treats every ParcelableReviewInfo as a ReviewInfo and compares the intent first,
      // then the flag.
      ReviewInfo reviewInfo = (ReviewInfo) ((ParcelableReviewInfo) obj);
      if (this.pendingIntent.equals(reviewInfo.pendingIntent) && this.isNoOp == reviewInfo.isNoOp) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the intent's hash with the prime 1000003, then XORs 1231 for true or 1237 for false,
    // the same values Boolean.hashCode uses.
    return ((this.pendingIntent.hashCode() ^ 1000003) * 1000003) ^ (true != this.isNoOp ? 1237 : 1231);
  }

  @Override
  public final String toString() {
    String obj = this.pendingIntent.toString();
    boolean z = this.isNoOp;
    // Capacity is the intent text's length plus 74, which covers the fixed labels and the flag so
    // the builder does not need to grow.
    StringBuilder sb = new StringBuilder(obj.length() + 74);
    sb.append("ReviewInfo{pendingIntent=");
    sb.append(obj);
    sb.append(", isNoOp=");
    sb.append(z);
    sb.append("}");
    return sb.toString();
  }
}
