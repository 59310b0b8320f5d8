/*
 * Handles the two HTTP replies of a step-based pairing exchange with a SamsungLegacyTvService. The
 * constructor used sets mode: the one taking the callback before the flag sets mode 0, which reads
 * a step 1 reply and moves on to sendServerAcknowledge; the other sets mode 1, which reads a step
 * 2 reply and then requests the socket handshake. Both modes write service.requestId, and mode 1
 * also writes the static RemoteHelper.sessionId, so these hold the values from the latest reply. A
 * failure either ends in failPairing on the service or clears the stored key and reconnects,
 * depending on the flag.
 */
package app.connect;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import org.json.JSONObject;
import remote.control.util.RemoteHelper;

public final class PairingResponseListener implements ResponseListener {

    /**
     * 0 for the step 1 reply and 1 for the step 2 reply; only the two constructors set it.
     */
    public final int mode;
    public final SamsungLegacyTvService connection;
    /**
     * Unboxed in onError and onSuccess, so it must be non-null or those calls throw
     * NullPointerException.
     */
    public final Boolean retryOnFailure;
    public final PairingResponseListener2 callback;

    public PairingResponseListener(SamsungLegacyTvService samsungLegacyTvService, PairingResponseListener2 pairingResponseListener, Boolean bool) {
        this.mode = 0;
        this.connection = samsungLegacyTvService;
        this.callback = pairingResponseListener;
        this.retryOnFailure = bool;
    }

    public PairingResponseListener(SamsungLegacyTvService samsungLegacyTvService, Boolean bool, PairingResponseListener2 pairingResponseListener) {
        this.mode = 1;
        this.connection = samsungLegacyTvService;
        this.retryOnFailure = bool;
        this.callback = pairingResponseListener;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        // In mode 0 a true flag ends pairing, while a false flag clears the stored key and starts
        // again with connect(); mode 1 always ends pairing.
        switch (this.mode) {
            case 0:
                Boolean retry = this.retryOnFailure;
                SamsungLegacyTvService service = this.connection;
                if (retry) {
                    service.failPairing(this.callback, serviceCommandError);
                    return;
                } else {
                    service.clearStoredKey();
                    service.connect();
                    return;
                }
            default:
                PairingResponseListener2 pairingCallback = this.callback;
                SamsungLegacyTvService pairingService = this.connection;
                pairingService.failPairing(pairingCallback, serviceCommandError);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                // A result that is not a String returns without calling the service or the
                // callback.
                if (obj instanceof String) {
                    try {
                        // auth_data is a JSON string nested inside the outer object, so it is
                        // parsed twice; a missing auth_data gives "" and new JSONObject("")
                        // throws, which lands in the catch as "response invalid".
                        JSONObject authData = new JSONObject(new JSONObject((String) obj).optString("auth_data"));
                        String clientHello = authData.optString("GeneratorClientHello");
                        String requestId = authData.optString("request_id");
                        PairingResponseListener2 pairingCallback = this.callback;
                        SamsungLegacyTvService service = this.connection;
                        // optString returns "" for a missing key, so an absent field and an empty
                        // one both fail here before any service state changes.
                        if (clientHello.isEmpty() || requestId.isEmpty()) {
                            service.failPairing(pairingCallback, new ServiceCommandError("PairUrlForStep(1) response empty"));
                            return;
                        }
                        // requestId is written before the hello is checked, so it stays set on the
                        // service even when the check below fails.
                        service.requestId = requestId;
                        if (RemoteHelper.parseClientHello(clientHello)) {
                            SamsungLegacyTvService.sendServerAcknowledge(service, this.retryOnFailure, pairingCallback);
                            return;
                        } else if (!this.retryOnFailure) {
                            service.clearStoredKey();
                            service.connect();
                            return;
                        } else {
                            service.failPairing(pairingCallback, new ServiceCommandError("parseClientHello error: CTX empty!!!"));
                            return;
                        }
                    } catch (Exception e) {
                        // Any exception in the block, including one thrown by the service calls
                        // above, ends pairing as "response invalid".
                        e.printStackTrace();
                        this.connection.failPairing(this.callback, new ServiceCommandError("PairUrlForStep(1) response invalid"));
                        return;
                    }
                } else {
                    return;
                }
            default:
                if (obj instanceof String) {
                    try {
                        JSONObject authData = new JSONObject(new JSONObject((String) obj).optString("auth_data"));
                        String clientAck = authData.optString("ClientAckMsg");
                        String requestId = authData.optString("request_id");
                        String sessionId = authData.optString("session_id");
                        PairingResponseListener2 pairingCallback = this.callback;
                        SamsungLegacyTvService service = this.connection;
                        // All three fields must be non-empty; otherwise pairing fails before
                        // requestId or sessionId change.
                        if (clientAck.isEmpty() || requestId.isEmpty() || sessionId.isEmpty()) {
                            service.failPairing(pairingCallback, new ServiceCommandError("PairUrlForStep(2) response empty"));
                            return;
                        }
                        service.requestId = requestId;
                        // sessionId is static on RemoteHelper, so every instance shares it; it is
                        // set before the acknowledge is checked and is kept even if that check
                        // fails.
                        RemoteHelper.sessionId = sessionId;
                        if (RemoteHelper.parseClientAcknowledge(clientAck)) {
                            // deletePinPage runs only when the flag is true, and always before the
                            // socket handshake request.
                            if (this.retryOnFailure) {
                                SamsungLegacyTvService.deletePinPage(service);
                            }
                            service.requestSocketHandshake(pairingCallback);
                            return;
                        }
                        service.failPairing(pairingCallback, new ServiceCommandError("PairUrlForStep(2) parse ack failed"));
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        this.connection.failPairing(this.callback, new ServiceCommandError("PairUrlForStep(2) response invalid"));
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
