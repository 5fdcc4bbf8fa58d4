/*
 * Declares one request to the root path, sending the c argument as parameter c.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.Hitokoto;

public interface HitokotoApi {
    @RequestPath("/")
    Call2<Hitokoto> getHitokoto(@RequestParam("c") String c);
}
