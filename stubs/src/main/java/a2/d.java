// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): OnCompleteListener.
package a2;

public interface d<T> {
    void onComplete(h_2<T> task);
}
