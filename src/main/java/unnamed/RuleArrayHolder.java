/*
 * Wraps an array of rules as a RuleSet, keeping the reference it was given.
 */
package unnamed;

public final class RuleArrayHolder implements RuleSet {
    public final Rule[] rules;

    public RuleArrayHolder(Rule[] rules) {
        this.rules = rules;
    }
}
