// Stand-in for the Konfetti library (not served by any registry here): a particle size (in dp)
// and mass. Plain stand-in: nothing is drawn.
package nl.dionsegijn.konfetti.models;

public class Size {

    private final int sizeInDp;
    private final float mass;

    public Size(int sizeInDp, float mass) {
        this.sizeInDp = sizeInDp;
        this.mass = mass;
    }
}
