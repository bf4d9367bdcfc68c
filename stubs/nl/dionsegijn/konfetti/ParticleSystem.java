// Stand-in for the Konfetti library (not served by any registry here): the settings of one
// confetti burst, built from KonfettiView.build(). Plain stand-in: stream() keeps the settings
// on the view and draws nothing.
package nl.dionsegijn.konfetti;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * Every setter only stores its values, which nothing here reads; the library uses them to emit and
 * animate particles, and also offers burst() besides stream().
 */
public class ParticleSystem {

    private final KonfettiView view;
    private final List<Integer> colors = new ArrayList<>();
    private final List<Shape> shapes = new ArrayList<>();
    private final List<Size> sizes = new ArrayList<>();
    private double minDegrees;
    private double maxDegrees;
    private float minSpeed;
    private float maxSpeed;
    private boolean fadeOut;
    private long timeToLive;
    private float minX;
    private float maxX;
    private float minY;
    private float maxY;
    private int particlesPerSecond;
    private long emittingTime;

    ParticleSystem(KonfettiView view) {
        this.view = view;
    }

    public ParticleSystem addColors(int... colors) {
        for (int color : colors) {
            this.colors.add(color);
        }
        return this;
    }

    public ParticleSystem setDirection(double minDegrees, double maxDegrees) {
        this.minDegrees = minDegrees;
        this.maxDegrees = maxDegrees;
        return this;
    }

    public ParticleSystem setSpeed(float minSpeed, float maxSpeed) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        return this;
    }

    public ParticleSystem setFadeOutEnabled(boolean fadeOut) {
        this.fadeOut = fadeOut;
        return this;
    }

    public ParticleSystem setTimeToLive(long timeToLive) {
        this.timeToLive = timeToLive;
        return this;
    }

    public ParticleSystem addShapes(Shape... shapes) {
        this.shapes.addAll(Arrays.asList(shapes));
        return this;
    }

    public ParticleSystem addSizes(Size... sizes) {
        this.sizes.addAll(Arrays.asList(sizes));
        return this;
    }

    public ParticleSystem setPosition(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        return this;
    }

    /**
     * Emits particlesPerSecond for emittingTime ms; here it only hands the settings to the view.
     */
    public void stream(int particlesPerSecond, long emittingTime) {
        this.particlesPerSecond = particlesPerSecond;
        this.emittingTime = emittingTime;
        view.start(this);
    }
}
