/*
 * Carries only an integer position, set by the constructor.
 */
package ixnenor.qwerty.com.util.event;

public class RemoveSystemProblemEvent {
public int pos;

    public RemoveSystemProblemEvent(int pos) {
        this.pos = pos;
    }
}
