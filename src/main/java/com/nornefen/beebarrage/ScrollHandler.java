/*
 * Drives three background layers, each a pair of Scrollable strips 375 units wide moving left at
 * its own speed: front -40, middle -20 and back -40 / 4 = -10 units per second. When one strip of
 * a pair reports that it has scrolled off to the left, it is moved to the other strip's tail. This
 * keeps the pair covering the screen without a gap.
 */
package com.nornefen.beebarrage;

public class ScrollHandler {
	
	public final static int FRONT_SPEED = -40;
	public final static int MIDDLE_SPEED = -20;
	public final static int BACK_SPEED = FRONT_SPEED / 4;

	private Scrollable front1, front2, back1, back2, middle1, middle2;

	
	public ScrollHandler(int gameHeight) {
		front1 = new Scrollable(0, 0, 375, gameHeight, FRONT_SPEED);
		// The second strip of each pair starts at the first strip's tail, so the two begin end to
		// end.
		front2 = new Scrollable(front1.getTailX(), 0, 375, gameHeight, FRONT_SPEED);
		middle1 = new Scrollable(0, 0, 375, gameHeight, MIDDLE_SPEED);
		middle2 = new Scrollable(middle1.getTailX(), 0, 375, gameHeight, MIDDLE_SPEED);
		back1 = new Scrollable(0, 0, 375, gameHeight, BACK_SPEED);
		back2 = new Scrollable(back1.getTailX(), 0, 375, gameHeight, BACK_SPEED);
		
	}
	
    public void update(float delta) {
        front1.update(delta);
        front2.update(delta);
        middle1.update(delta);
        middle2.update(delta);
        back1.update(delta);
        back2.update(delta);
        
        // Because of the else-if, only one strip per pair can be moved in a single update; the
        // other strip is checked on a later frame.
        if (front1.isScrolledLeft()) {
            front1.reset(front2.getTailX());
        } else if (front2.isScrolledLeft()) {
            front2.reset(front1.getTailX());
        }
        
        if (middle1.isScrolledLeft()) {
            middle1.reset(middle2.getTailX());
        } else if (middle2.isScrolledLeft()) {
            middle2.reset(middle1.getTailX());
        }
        
        if (back1.isScrolledLeft()) {
            back1.reset(back2.getTailX());
        } else if (back2.isScrolledLeft()) {
            back2.reset(back1.getTailX());
        }
    }
    
    public Scrollable getFront1() {
        return front1;
    }

    public Scrollable getFront2() {
        return front2;
    }
    
    public Scrollable getMiddle1() {
        return middle1;
    }

    public Scrollable getMiddle2() {
        return middle2;
    }
    
    public Scrollable getBack1() {
        return back1;
    }

    public Scrollable getBack2() {
        return back2;
    }

    
}
