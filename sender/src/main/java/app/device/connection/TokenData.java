/*
 * Value pairing a device id with its token. Both must be non-null when constructed, and only the
 * token can be replaced afterwards. Equality and hashCode both use the two fields, so a TokenData
 * whose token changes no longer matches its old hash.
 */
package app.device.connection;

import kotlin.jvm.internal.Intrinsics;

public final class TokenData {
    public final String id;
    public String token;

    public TokenData(String id, String token) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(token, "token");
        this.id = id;
        this.token = token;
    }

    public final String getId() {
        return id;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String str) {
        this.token = str;
    }

    /**
     * Two instances with the same id but different tokens are not equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenData)) {
            return false;
        }
        TokenData tokenData = (TokenData) obj;
        return Intrinsics.areEqual(this.id, tokenData.id) && Intrinsics.areEqual(this.token, tokenData.token);
    }

    public final int hashCode() {
        // Same as 31 * id.hashCode() + token.hashCode(), so equal objects always hash equally.
        return this.token.hashCode() + (this.id.hashCode() * 31);
    }

    public final String toString() {
        String str = this.token;
        return com.google.android.gms.ads.internal.client.OutlinedHelpers.appendFour(new StringBuilder("TokenData(id="), this.id,
                ", token=", str, ")");
    }
}
