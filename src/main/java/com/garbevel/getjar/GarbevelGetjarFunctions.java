package com.garbevel.getjar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.getjar.sdk.GetJarManager;
import com.getjar.sdk.GetJarPage;
import com.getjar.sdk.License;
import com.getjar.sdk.Licensing;
import com.getjar.sdk.Localization;
import com.getjar.sdk.Pricing;
import com.getjar.sdk.User;
import com.getjar.sdk.UserAuth;
import com.getjar.sdk.listener.EnsureUserAuthListener;
import com.getjar.sdk.listener.IsUnmanagedProductLicensedListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ExecutionException;

/**
 * @brief Class performing calls to GetJar library API
 */
public class GarbevelGetjarFunctions
{
	private static Context mContext = null;
	
	
	
	/**
	 * True while a GetJar page or auth flow is starting; GetProductState reports 1 while it is
	 * set, and it is never saved to preferences.
	 */
	public static boolean mIsBusy = false;
	
	public static float mMaxDiscount = 0.0f;
	public static float mMaxMarkup = 0.0f;
	
    /**
     * Localization used for price recommendations and the current GetJar context identifier
     */
    public static Localization localization = null;    
    public static String GETJAR_CONTEXT_ID = null;
    
    public static String mProductID = null;
	
    /**
     * Data used for authorising user for GetJar sdk
     */
    public static UserAuth userAuth = null;    
    public static User currentUser = null;

    /**
     * Marks the product as licensed once GetJar reports it as licensed
     */
    public static IsUnmanagedProductLicensedListener isUnmanagedProductLicensed = new IsUnmanagedProductLicensedListener()
	{
		// Only a true result is saved, so false leaves any stored state unchanged; nothing is
		// saved until checkForLicense or GetJarShow has set a context.
		public void isUnmanagedProductLicensedEvent ( String productID, Boolean isUnmanagedProductLicensed )
		{
			Log.d ( "GETJAR", "GarbevelGetjarLayerActivity isUnmanagedProductLicensedListener isLicensed = " + isUnmanagedProductLicensed );
			if ( (Boolean) isUnmanagedProductLicensed 
					&& mContext != null )
			{
				SetProductState ( mContext, productID, 2 ); // 2 = ACTION_STATE_PRODUCT_LICENSED
			}
		}
	};
	
	
	
	/**
	 * 
	 * @param Context context - current context
	 * @param String productID - product identifier
	 * @param int productState - new state action
	 */
	public static void SetProductState ( Context context, String productID, int productState )
	{
		// State 1 only sets the in-memory busy flag. Any other state clears the flag and is saved
		// under "GETJAR_GARBEVEL" plus the product id, e.g. product "gold" uses key
		// "GETJAR_NEVOSOFTgold".
		Context applicationContext = context.getApplicationContext (); // using application context in order to access shared preferences across the whole application
		if ( applicationContext != null ) 
		{
			if ( productState == 1 ) // ACTION_STATE_PRODUCT_BUSY
			{
				mIsBusy = true;
			}
			else
			{
				mIsBusy = false;
				SharedPreferences sharedPreferences =  applicationContext.getSharedPreferences ( "GETJAR", Context.MODE_PRIVATE );
				SharedPreferences.Editor editor = sharedPreferences.edit ();
				editor.putInt ( "GETJAR_GARBEVEL" + productID, productState );
				editor.commit ();
			}
    	}		
	}
	/**
	 * 
	 * @param Context context - Current context
	 * @param String productID - product identifier
	 * @return int product state
	 */
	
	public static int GetProductState ( Context context, String productID )
	{
	    // Returns 0 when no state was saved or the application context is null. The busy flag
	    // takes priority over any saved state.
	    int productState = 0; // ACTION_STATE_IDLE ; 
		Context applicationContext = context.getApplicationContext (); // using application context in order to access shared preferences across the whole application
	    if ( applicationContext != null ) 
	    {
	    	if ( mIsBusy == true ) 
	    	{
	    		productState = 1; // ACTION_STATE_PRODUCT_BUSY
	    	}
	    	else
	    	{
	    		SharedPreferences sharedPreferences =  applicationContext.getSharedPreferences ( "GETJAR", Context.MODE_PRIVATE );
	    		productState = sharedPreferences.getInt ( "GETJAR_GARBEVEL" + productID, 0 );
	    	}
	    }		
		return productState;
	}
	public static void checkForLicense ( final String offerWallKey, final String privateKey, final Context context, final String productId, boolean ensureAccount )
	{
		try
	    {
	        // Create a RewardsReceiver
	        final RewardsReceiver rewardsReceiver = new RewardsReceiver ( context );
	        
	        // Stored before the async license check so the listener has a context to save the
	        // licensed state with.
	        mContext = context;
	        
	        // Create and initialize the GetJar API and retrieve context id
	        GETJAR_CONTEXT_ID = GetJarManager.createContext ( offerWallKey, privateKey, context, rewardsReceiver ).getGetJarContextId ();       	       
	        
	        final Licensing licensing = new Licensing ( GetJarManager.retrieveContext ( GarbevelGetjarFunctions.GETJAR_CONTEXT_ID ) );	           
	        // With ensureAccount, the license is checked again after a user is authorised; the
	        // check at the end of the block runs in both cases.
	        if ( ensureAccount )
	        {     
	        	          
	            userAuth = new UserAuth ( GetJarManager.retrieveContext ( GarbevelGetjarFunctions.GETJAR_CONTEXT_ID ) );
	            userAuth.ensureUserAsync ( "Please select an account to use with Getjar.", new EnsureUserAuthListener ()
	            {
	    			public void userAuthCompleted ( User user )
	    			{            				
	    				if ( user != null ) 
	    				{
	    					licensing.isUnmanagedProductLicensedAsync ( productId , isUnmanagedProductLicensed );
	    				}
	    				
	    			}
	            });
	        }        
	        
	        licensing.isUnmanagedProductLicensedAsync ( productId , isUnmanagedProductLicensed );
	    }
	    catch ( Exception ex )
	    {
	    	// Any failure, including context creation, is only logged and no state changes.
	    	Log.e ( "GETJAR", "OfferWall Error", ex );            	
	    }
	}
		
	/**
	 * The GetJar Offer Wall Wrapper.  This is used hide the overhead that is using GetJar.  
	 * 
	 * @param offerWallKey
	 *            - The Offer Wall key.
	 * @param privateKey
	 *            - The encryption key for the offer wall.
	 * @param context
	 *            - Current context.
	 * @param productId
	 *            - Developer provided product identifier.
	 * @param productName
	 *            - A friendly name identifying a product for a user/account.
	 * @param productDescription
	 *            - Display text describing the product to an end user.
	 * @param basePrice
	 *            - The base price of the product.
	 * @param iconId
	 *            - Resource id of the product image.
	 */
	 public static int GetJarShow ( final String offerWallKey, final String privateKey, final Context context,
                final String productId, final String productName, final String productDescription,
                final int basePrice, final int iconId )
	 {
		 try
		 {
			 Log.i ( "GETJAR", "GarbevelGetjarLayerActivity.GetJarShow" );
			 // Set first so GetProductState reports busy straight away.
			 mIsBusy = true;
			 
			 // Must be set before isOnline is called, since isOnline returns false without a
			 // context.
			 mContext = context;
				
			 mProductID = productId;
			 
			 // Create a RewardsReceiver
	         final RewardsReceiver rewardsReceiver = new RewardsReceiver ( context );
		        
		     // Create and initialize the GetJar API and retrieve context id
		     GETJAR_CONTEXT_ID = GetJarManager.createContext ( offerWallKey, privateKey, context, rewardsReceiver ).getGetJarContextId ();   
			 
		     long price = basePrice; // base price
		     
		     // If currentUser is not null, then we've already completed the UserAuth step
		     if ( currentUser == null )
		     {
		    	 // Ensure the user is authorized to use the offer wall and/or 
		    	 // purchase the application, if online.
		    	 if ( isOnline () )                			
		    	 {
		    		 // No page is shown on this pass. Once auth yields a user, the method calls
		    		 // itself, and with currentUser set it takes the branch that shows the page.
		    		 userAuth = new UserAuth ( GetJarManager.retrieveContext ( GETJAR_CONTEXT_ID ) );
		    		 userAuth.ensureUserAsync ( "Please select an account to use with Getjar.", new EnsureUserAuthListener ()
		    		 {
		    			 public void userAuthCompleted ( User user )
		    			 {            				
		    				 if ( user != null ) 
		    				 {
							     // store the user
		    					 currentUser = user;
							     // Recurse into the original call.
		    					 GetJarShow ( offerWallKey, privateKey, context
		    							 , productId, productName, productDescription, basePrice, iconId );
							 }
		    			 }
		    		 });
		    	 }
		    	 else
		    	 {
		    		 Toast ( "Please check your Internet connection." );
		    	 }
		    	 // Cleared once the auth request is started or the toast is posted, without
		    	 // waiting for the auth callback.
		    	 mIsBusy = false;
		     }
		     else
		     {
		    	 // Retrieve the recommended price
		    	 price = GetJarRecommendedPrice(basePrice);
		    	 // Show the GetJar page with the updated price
		    	 GetJarPage getjarPage = new GetJarPage ( GetJarManager.retrieveContext ( GETJAR_CONTEXT_ID ) );
		    	 // The price here is the recommended price, or basePrice when no localization is
		    	 // set.
		    	 getjarPage.setLicensableProduct ( productId, productName, productDescription, price, iconId, License.LicenseScope.USER );
		    	 getjarPage.showPage ();
		     }
	        }
	        catch ( Exception ex )
	        {
	            Log.e ( "GETJAR", "OfferWall Error" );
	            ex.printStackTrace ();
	        }
        // Always returns 0, whether or not the page was shown.
        return 0;
    }
	 
    /**
     * Returns the localized recommended price, or the base price if no localization is set.
     */

	 private static int GetJarRecommendedPrice ( int basePrice )
	 {
		 try
		 {
			 if ( localization != null )
			 {
				 Collection<Pricing> prices = new ArrayList<Pricing>();
				 Pricing pricing = null;
				 // When both limits are 0, the single-argument Pricing is used; any nonzero limit
				 // passes both limits on.
				 if ( mMaxDiscount == 0.0f && mMaxMarkup == 0.0f )
				 {
					 pricing = new Pricing ( basePrice );			
				 }
				 else
				 {
					 pricing = new Pricing ( basePrice, mMaxDiscount, mMaxMarkup );
				 }
				 prices.add ( pricing );
				 // On success the recommended price replaces basePrice; after an interrupt or
				 // execution failure the unchanged basePrice is returned.
				 basePrice = localization.getRecommendedPrices ( prices ).getRecommendedPrice ( pricing );
			 }
	     }
	     catch ( InterruptedException ex )
	     {
	    	 Log.e ( "GETJAR", "OfferWall Error" );
	    	 ex.printStackTrace ();
	     }
	     catch ( ExecutionException ex )
	     {
	    	 Log.e ( "GETJAR", "OfferWall Error" );
	         ex.printStackTrace ();
	     }
	     return basePrice;
	 }
    /**
     * 
     * Checks for a network connection
     * 
     * @return - boolean stating if the app is online.
     */

    public static boolean isOnline()
    {
	    // Without a stored context connectivity cannot be queried, so this reports offline.
	    if(mContext == null) return false;
	      ConnectivityManager cm = 
		      (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	      NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	      // if no network is available networkInfo will be null
	      // otherwise check if we are connected
	      if (networkInfo != null && networkInfo.isConnectedOrConnecting())
	      {
	    	  return true;
	      }
	      return false;
    }
    /**
     * Shows a short toast with the message on the UI thread.
     */
    private static void Toast( final String message )
    {
    	// The stored context is cast to Activity so runOnUiThread can post the toast to the UI
    	// thread.
    	final Activity activity = (Activity)mContext;
		if ( activity != null ) activity.runOnUiThread( new Runnable()
		{ 
			public void run() 
			{
				android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_SHORT).show();
			}
		});
    }
}
