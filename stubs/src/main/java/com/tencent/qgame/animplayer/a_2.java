// Stand-in for the VAP player's AnimConfig, under the shrunk name its callers use.
package com.tencent.qgame.animplayer;

public final class a_2 {
    // Whether the file carried its own config.
    public boolean k;
}
