package buffer;

/**
 * How long a Sink or Source may wait.
 */
public class Timeout {
}
