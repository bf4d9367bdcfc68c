// Stand-in for the Konfetti library (not served by any registry here): the shapes a particle may
// take. Plain stand-in: nothing is drawn.
package nl.dionsegijn.konfetti.models;

public enum Shape {
    RECT, CIRCLE
}
