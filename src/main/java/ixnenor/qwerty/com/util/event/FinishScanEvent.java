/*
 * An empty type, so its class alone is the whole message.
 */
package ixnenor.qwerty.com.util.event;

public class FinishScanEvent {
}
