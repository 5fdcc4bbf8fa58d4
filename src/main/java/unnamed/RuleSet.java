package unnamed;

/**
 * A parsed font-family resource; RuleArrayHolder is the form that lists font files.
 */
public interface RuleSet {
}
