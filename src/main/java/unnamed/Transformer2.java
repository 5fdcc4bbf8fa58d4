/*
 * Single-method interface that maps one ValueInput to another ValueInput.
 */
package unnamed;

public interface Transformer2 {
    ValueInput transform(ValueInput valueInput);
}
