package app.support2;

/** A content string, as built by ContentBuilder.build(). */
public final class Content {
    public final String content;

    public Content(String content) {
        this.content = content;
    }
}
