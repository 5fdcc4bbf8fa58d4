/*
 * Only changes the page title; reading, writing and the colour choices all come from
 * FontColorView.
 */
package unnamed;

/**
 * Text colour of the site-logo tab; the same quick colours as FontColorView.
 */
public class ColorSection extends FontColorView {
    public ColorSection(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置文字颜色";
    }
}
