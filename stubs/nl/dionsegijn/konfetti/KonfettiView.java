// Stand-in for the Konfetti library (not served by any registry here): the confetti view. Plain
// stand-in: it keeps the particle systems started on it until reset(), and draws nothing.
package nl.dionsegijn.konfetti;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class KonfettiView extends View {

    private final List<ParticleSystem> systems = new ArrayList<>();

    public KonfettiView(Context context) {
        super(context);
    }

    public KonfettiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParticleSystem build() {
        return new ParticleSystem(this);
    }

    /**
     * Keeps the system; the library animates and draws its confetti here.
     */
    void start(ParticleSystem system) {
        systems.add(system);
    }

    public void reset() {
        systems.clear();
    }
}
