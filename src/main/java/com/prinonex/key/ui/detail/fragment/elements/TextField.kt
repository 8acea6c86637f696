/*
 * Provides a single-line outlined text field for a key name, with a pink border while focused and
 * a placeholder shown while the text is empty.
 */
package com.prinonex.key.ui.detail.fragment.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.prinonex.key.ui.theme.LightTypography
import com.prinonex.key.ui.theme.pink

@Composable
fun KeyNameTextField(input: String, placeHolderText: String, onValueChange: (String) -> Unit) {
	// The field keeps no text of its own and shows only input. The caller must store each value
	// passed to onValueChange and pass it back as input, or typed characters will not appear.
	OutlinedTextField(
		value = input,
		onValueChange = { onValueChange(it) },
		modifier = Modifier
			.fillMaxWidth()
			.background(Color.Transparent)
			.padding(start = 0.dp, top = 12.dp, end = 10.dp, 12.dp),
		textStyle = LightTypography.body1,
		placeholder = {
			Text(
				text = placeHolderText,
				modifier = Modifier.fillMaxWidth(),
				style = LightTypography.body1
			)
		},
		keyboardOptions = KeyboardOptions(
			keyboardType = KeyboardType.Text
		),
		singleLine = true,
		maxLines = 1,
		shape = RoundedCornerShape(12.dp),
		colors = TextFieldDefaults.outlinedTextFieldColors(
			focusedBorderColor = pink
		)
	)
}
