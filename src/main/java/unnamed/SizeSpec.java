/*
 * Its constructor takes a spec int and start and end floats but stores none of them.
 */
package unnamed;

public class SizeSpec {

    public SizeSpec(int spec, float start, float end) {}

}
