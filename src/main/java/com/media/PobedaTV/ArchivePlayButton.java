/*
 * An image view that carries per-row state for the archive list: whoever binds a row sets its
 * programme and position, and the seek menu reads the programme and seek time back when playing.
 */
package com.media.PobedaTV;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.media.PobedaTV.base.Program;

// The play icon of a programme row: keeps the row's programme, its position in the list
// and the chosen seek time (0 means the programme start)
public class ArchivePlayButton extends ImageView {

    private Program program;
    /**
     * -1 means no row position has been set yet.
     */
    private int position = -1;
    private long seekTime = 0;

    public ArchivePlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Program getProgram() {
        return program;
    }

    // A recycled row gets another programme: its seek time starts again at the programme start
    public void setProgram(Program program) {
        // The check is by reference. Binding the same Program object again keeps the seek time,
        // while any other object, even an equal one, resets it to 0.
        if (this.program != program)
            seekTime = 0;
        this.program = program;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getSeekTime() {
        return seekTime;
    }

    public void setSeekTime(long seekTime) {
        this.seekTime = seekTime;
    }
}
