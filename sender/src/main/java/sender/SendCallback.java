package sender;

// PacketSender keeps a list of these and fires one failure report per entry.
public interface SendCallback {
}
