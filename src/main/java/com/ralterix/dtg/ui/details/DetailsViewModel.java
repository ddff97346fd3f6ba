/*
 * Gives DetailsFragment a direct lookup of trip files whose filename matches a pattern, forwarded
 * to the shared Repository instance. DetailsFragment calls it on an io thread.
 */
package com.ralterix.dtg.ui.details;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.ralterix.dtg.db.Repository;
import com.ralterix.dtg.db.TripFile;

import java.util.List;

public class DetailsViewModel extends AndroidViewModel
{

    private Repository repository;

    public DetailsViewModel(Application application)
    {
        super(application);
        repository = Repository.getInstance(application);
    }

    public List<TripFile> getTripFiles(String sqlString)
    {
        return repository.getTripFilesByFilename(sqlString);
    }

}
