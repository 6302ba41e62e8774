/*
 * Activity that adds nothing to LoaderActivity; its empty constructor leaves all behaviour to that
 * base class.
 */
package com.garbevel.mykingdomfortheprincess.free;

import com.ideaworks3d.marmalade.LoaderActivity;

public class Main extends LoaderActivity 
{

    //----------------------------------------------------------------------------------------------
    public Main()
    {
        
    }

	
}
//--------------------------------------------------------------------------------------------------
