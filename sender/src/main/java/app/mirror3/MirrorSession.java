package app.mirror3;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a session id with its raw protocol session. The mutable ended flag is left out of
 * equality.
 */
public final class MirrorSession {
    public boolean ended;
    public final Object rawSession;
    public final long sessionId;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MirrorSession)) {
            return false;
        }
        MirrorSession mirrorSession = (MirrorSession) obj;
        return this.sessionId == mirrorSession.sessionId && Intrinsics.areEqual(this.rawSession, mirrorSession.rawSession);
    }

    public int hashCode() {
        // Dereferences rawSession, so it must be non-null before the session is hashed or used as
        // a key.
        return (Long.hashCode(this.sessionId) * 31) + this.rawSession.hashCode();
    }

    public String toString() {
        return "UniversalMirrorSession(id=" + this.sessionId + ", rawSession=" + this.rawSession + ')';
    }

    public MirrorSession(long sessionId, Object rawSession) {
        this.sessionId = sessionId;
        this.rawSession = rawSession;
    }

    public final long getSessionId() {
        return this.sessionId;
    }

    public final Object getRawSession() {
        return this.rawSession;
    }

    public final void markEnded() {
        this.ended = true;
    }
}
