package app.audio.player;

/**
 * Constant names are used as written, including IDEL. Renaming them breaks code that references
 * them.
 */
public enum PlayState {
    IDEL,        //空闲
    START,       //启动
    PLAYING,    //播放中
    END,        //结束
    ERROR,       //异常

}
