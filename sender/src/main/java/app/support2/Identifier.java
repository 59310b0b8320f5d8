package app.support2;

/** An identifier string, as built by PlayLogger.build(). */
public final class Identifier {
    public final String identifier;

    public Identifier(String identifier) {
        this.identifier = identifier;
    }
}
