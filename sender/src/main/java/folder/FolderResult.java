package folder;

/** A folder and the milliseconds its creation took (0 when nothing was created). */
public final class FolderResult {
    public final Object first;
    public final Object second;

    public FolderResult(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
