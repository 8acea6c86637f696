/*
 * Lays out the phone entry step: a country dropdown and a masked number field side by side, then
 * an authorize button. The three MutableState values belong to the caller and are written here.
 * Choosing a country changes the code and the settings and clears the number. The button hands the
 * current number and code to checkRegisterPhone, and progressIndicator decides its label.
 */
package com.prinonex.login.ui.phone.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.prinonex.core.domain.entity.CountryPhoneSetting
import com.prinonex.login.theme.pink
import com.prinonex.login.theme.white
import com.prinonex.login.ui.phone.viewmodel.EnterPhoneViewModel
import com.prinonex.login.ui.utils.DropdownMenuCountries
import com.prinonex.login.ui.utils.MaskVisualTransformationLogin

/**
 * The country picker, the masked number field and the authorize button, which asks for the code.
 */
@Composable
internal fun EnterPhoneScreenContent(
    countryList: ArrayList<CountryPhoneSetting>,
    countryCode: MutableState<String>,
    userNumber: MutableState<String>,
    currentCountrySettings: MutableState<CountryPhoneSetting>,
    manager: FocusManager,
    viewModel: EnterPhoneViewModel,
    context: Context,
    progressIndicator: State<Boolean>
) {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(20.dp)) {
        lambda_1()
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The number is cleared because the mask and its length come from the country code,
            // which has just changed.
            DropdownMenuCountries(countryList) { code, setting ->
                countryCode.value = code
                currentCountrySettings.writeCurrentCountrySettings(setting)
                userNumber.value = ""
            }
            // Read from the mask for the current code, so the cap follows the selected country.
            val length = MaskVisualTransformationLogin(countryCode.readCountryCode()).inputLength()
            // Input keeps only digits and is cut to the mask's length: with length 10, pasting "+7
            // (912) 345-67-89" keeps 79123456789 and stores 7912345678. The visual transformation
            // changes only what is shown; the stored value stays bare digits.
            OutlinedTextField(
                value = userNumber.readUserNumber(),
                onValueChange = { userNumber.value = it.filter(Char::isDigit).take(length) },
                placeholder = { CountryPlaceholder(countryCode) },
                visualTransformation = MaskVisualTransformationLogin(countryCode.readCountryCode()),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true,
                modifier = Modifier.weight(1f)
            )
        }
        // Focus is cleared first so the keyboard closes before the request; the number is passed
        // as bare digits, with the country code kept separate.
        Button(
            onClick = {
                manager.clearFocus()
                checkRegisterPhone(viewModel, context, userNumber.readUserNumber(), countryCode.readCountryCode())
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = pink, contentColor = white)
        ) {
            ProgressOrAuthorizeLabel(progressIndicator)
        }
    }
}
