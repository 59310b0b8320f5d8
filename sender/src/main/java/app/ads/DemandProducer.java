/*
 * Single-method contract that accepts a request carrying a long amount.
 */
package app.ads;

public interface DemandProducer {
    void request(long j);
}
