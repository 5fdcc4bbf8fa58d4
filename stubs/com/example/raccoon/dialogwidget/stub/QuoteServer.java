/*
 * Replacement for the quote service (https://v1.hitokoto.cn): GET /?c=<type> answers one quote,
 * picked at random from the small list shipped here, of the asked type (a–l; any other or no
 * type: any quote), as {"id","uuid","hitokoto","type","from","from_who","length"}.
 */
package com.example.raccoon.dialogwidget.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class QuoteServer {
    /** type, quote, from, from_who */
    static final String[][] QUOTES = {
            {"a", "只要还在前进，就不算迷路。", "示例动画", null},
            {"b", "画格之外，故事还在继续。", "示例漫画", null},
            {"c", "存档之前，先别放弃。", "示例游戏", null},
            {"d", "路漫漫其修远兮，吾将上下而求索。", "离骚", "屈原"},
            {"d", "不积跬步，无以至千里。", "劝学", "荀子"},
            {"e", "今天也要好好吃饭。", "原创", null},
            {"f", "慢慢来，比较快。", "网络", null},
            {"g", "晴天适合出门，雨天适合读书。", "其他", null},
            {"h", "每个清晨都是新的开场。", "示例影视", null},
            {"i", "海内存知己，天涯若比邻。", "送杜少府之任蜀州", "王勃"},
            {"i", "欲穷千里目，更上一层楼。", "登鹳雀楼", "王之涣"},
            {"i", "会当凌绝顶，一览众山小。", "望岳", "杜甫"},
            {"j", "旋律停下的时候，想念开始了。", "示例歌评", null},
            {"k", "学而不思则罔，思而不学则殆。", "论语", "孔子"},
            {"k", "知人者智，自知者明。", "道德经", "老子"},
            {"l", "闹钟响了三次，我起来了零次。", "抖机灵", null},
    };

    private QuoteServer() {
    }

    static HttpServer start() throws IOException {
        final Random random = new Random();
        return StubHttp.start("stub-quote", exchange -> {
            try {
                String type = StubHttp.query(exchange).get("c");
                List<String[]> candidates = new ArrayList<>();
                for (String[] quote : QUOTES) {
                    if (quote[0].equals(type)) {
                        candidates.add(quote);
                    }
                }
                if (candidates.isEmpty()) {
                    for (String[] quote : QUOTES) {
                        candidates.add(quote);
                    }
                }
                String[] quote;
                synchronized (random) {
                    quote = candidates.get(random.nextInt(candidates.size()));
                }
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("id", java.util.Arrays.asList(QUOTES).indexOf(quote) + 1);
                body.put("uuid", UUID.nameUUIDFromBytes(quote[1].getBytes("UTF-8")).toString());
                body.put("hitokoto", quote[1]);
                body.put("type", quote[0]);
                body.put("from", quote[2]);
                body.put("from_who", quote[3]);
                body.put("length", quote[1].length());
                StubHttp.json(exchange, 200, body);
            } finally {
                exchange.close();
            }
        });
    }
}
