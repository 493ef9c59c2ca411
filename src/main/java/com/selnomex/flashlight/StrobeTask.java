package com.selnomex.flashlight;

/**
 * Loops until its thread is interrupted. Each cycle applies lamp.on and the current speed to the flash, then sleeps.
 */
class StrobeTask implements Runnable {
    final LampController lamp;

    
    StrobeTask(LampController lamp) {
        this.lamp = lamp;
  
    }

    @Override
    public void run() {
        do {
            if (lamp.on) {//if light is on or off

                if (MainActivity.getSpeed() != 0.0F) {//when seekbar value !=0 

                    if (lamp.isLightOn())//if the lamp light is on turn off
                        lamp.turnOff();
                    else
                        lamp.turnOn();//if it is off turn on
                } else {
                    lamp.turnOn();//only turn on if the sedbar value=0

                }
            }


            else
                lamp.turnOff();
            try {//set delay time
                // Speed 0 gives a 25 ms poll. Speed 1000 keeps each on or off phase for about 1025
                // ms.
                Thread.sleep((long) (MainActivity.getSpeed() + 25f));
            } catch (InterruptedException ex) {
                return;// interrupted by LampController.release()
            }
        } while (true);
    }
}
