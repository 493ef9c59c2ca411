package com.selnomex.flashlight;

/**
 * Loops until its thread is interrupted. Each cycle applies lamp.on and the current delay to the flash, then sleeps.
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

                if (MainActivity.getDelay() != 0.0F) {//when the slider delay !=0 

                    if (lamp.isLightOn())//if the lamp light is on turn off
                        lamp.turnOff();
                    else
                        lamp.turnOn();//if it is off turn on
                } else {
                    lamp.turnOn();//only turn on if the slider delay=0

                }
            }


            else
                lamp.turnOff();
            try {//set delay time
                // Delay 0 gives a 25 ms poll. Delay 1000 keeps each on or off phase for about 1025
                // ms.
                Thread.sleep((long) (MainActivity.getDelay() + 25f));
            } catch (InterruptedException ex) {
                return;// interrupted by LampController.release()
            }
        } while (true);
    }
}
