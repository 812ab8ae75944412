/*
 * Creates a new VolumeCalculator on every call and keeps no state.
 */
package priravex;

public class VolumeCalculatorFactory {
    public VolumeCalculator createCalculator() {
        return new VolumeCalculator();
    }
}
